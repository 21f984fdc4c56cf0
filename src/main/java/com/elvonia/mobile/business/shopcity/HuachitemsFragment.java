package com.elvonia.mobile.business.shopcity;

import com.elvonia.mobile.business.home.HomeIndexFragment;

/**
 * The home tab of type "huachi": the feed of the huachi items.
 */
public class HuachitemsFragment extends HomeIndexFragment {

    @Override
    protected String getActivityId() {
        return "huachi";
    }
}
