package com.elvonia.mobile.data;

import java.util.List;

/**
 * Goods of the cart delivered together: common goods ("material"), one pre-sale goods
 * ("booking") or goods the store sends itself ("self_sales"), with the delivery times offered.
 */
public class OrderPackage {
    public static final String PACKAGETYPE_ELVONIA_COMMON = "material";
    public static final String PACKAGETYPE_ELVONIA_BOOKING = "booking";

    public String packageType;
    public List<Goods> goodsList;
    public List<ActivityGoods> activities;
    public List<ShippingDateTime> shippingTimeList;
    public String shippingMsg;
}
