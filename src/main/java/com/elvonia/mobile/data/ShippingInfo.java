package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * One shipping record of an order.
 */
public class ShippingInfo implements Serializable {
    public String description;
    public String creatTime;
}
