/*
 * Inflates the home page title bar and hands its views to a host screen: the left icon, the "my"
 * icon at the top right, the title layout and the address title. The views are looked up in
 * onViewCreated, so the getters return null and hideMyIcon cannot work until the fragment's view
 * has been created.
 */
package com.elvonia.mobile.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvonia.mobile.common.LKBaseFragment;
import com.ellatra.mobile.taocz.R;

public class TitleBarFragment extends LKBaseFragment {
    /**
     * 顶部标题
     */
    private LinearLayout titleLayout;

    /**
     * 首页 左上角图标
     */
    private ImageView leftIcon;

    /**
     * 顶部地址标题
     */
    private LinearLayout addressTitle;

    /**
     * 首页 右上角图标
     */
    private ImageView myIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This inflate call does not attach the layout and returns its root view, so
        // onViewCreated looks the views up inside the inflated layout.
        return inflater.inflate(R.layout.home_page_title_bar,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        leftIcon = (ImageView) view.findViewById(R.id.home_title_left);
        myIcon = (ImageView) view.findViewById(R.id.img_my);

        titleLayout = (LinearLayout) view.findViewById(R.id.main_title);
        addressTitle = (LinearLayout) view.findViewById(R.id.main_address_title);
        // Makes the root visible whatever visibility the layout gives it.
        view.setVisibility(View.VISIBLE);
    }

    public void hideMyIcon(){
        // INVISIBLE keeps the icon's space, so the rest of the title bar does not shift.
        myIcon.setVisibility(View.INVISIBLE);
    }
    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public LinearLayout getAddressTitle() {
        return addressTitle;
    }

    public ImageView getMyIcon() {
        return myIcon;
    }
}
