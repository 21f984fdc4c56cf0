package com.elvonia.mobile.data;

import java.util.List;

/**
 * The shipping records of an order, newest first.
 */
public class ShippingInfoList {
    public List<ShippingInfo> shippingList;
}
