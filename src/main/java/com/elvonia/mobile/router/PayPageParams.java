package com.elvonia.mobile.router;

import android.content.Intent;

import com.elvonia.mobile.data.HomeListData;

/**
 * What the group-buy order page is opened with (PageRouter.orderConfirmPage()).
 */
public class PayPageParams {
    private final Intent intent;

    public PayPageParams(Intent intent) {
        this.intent = intent;
    }

    public HomeListData.GoodsBean.ListBean getGoods() {
        return (HomeListData.GoodsBean.ListBean) intent.getSerializableExtra("goods");
    }

    public String getStoreId() {
        return intent.getStringExtra("storeId");
    }

    /** "0": delivered alone, else a group picked up at a shop. */
    public String getBuyType() {
        return intent.getStringExtra("buyType");
    }

    public String getTuanId() {
        return intent.getStringExtra("tuanId");
    }
}
