package com.elvonia.mobile.router;

import android.content.Intent;

import com.elvonia.mobile.data.PayGoods;

/**
 * What the pay page of a placed group-buy order is opened with: the goods, the order and its store.
 */
public class PayParams {
    private final Intent intent;

    public PayParams(Intent intent) {
        this.intent = intent;
    }

    public PayGoods getGoods() {
        return (PayGoods) intent.getSerializableExtra("goods");
    }

    public String getOrderSn() {
        return intent.getStringExtra("orderSn");
    }

    public String getStoreId() {
        return intent.getStringExtra("storeId");
    }
}
