package com.elvonia.mobile.common;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvonia.mobile.application.LKApplication;

/**
 * The cart count the badges show, kept in ScreenInfo's cart; changes are announced with the
 * goods_update broadcast.
 */
public class CartManager {

    public static int getCount() {
        return ScreenInfo.getCart().getGoodsCount();
    }

    /** Has the badges read the cart again. */
    public static void refresh() {
        LocalBroadcastManager.getInstance(LKApplication.getInstance())
                .sendBroadcast(new Intent("com.elvonia.merchant.goods_update"));
    }

    /** After the order orderSn was placed from the cart, the cart is empty. */
    public static void clearCart(String orderSn) {
        ScreenInfo.getCart().clear();
        refresh();
    }
}
