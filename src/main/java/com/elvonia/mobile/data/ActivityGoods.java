package com.elvonia.mobile.data;

import java.util.List;

/**
 * An activity in the cart with the goods it holds.
 */
public class ActivityGoods {
    public Activities.Activity activity;
    public List<Goods> goodsList;
}
