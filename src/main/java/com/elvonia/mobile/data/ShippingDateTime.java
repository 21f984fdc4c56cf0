package com.elvonia.mobile.data;

import java.util.List;

/**
 * A delivery day with its time slots.
 */
public class ShippingDateTime {
    public String date;
    public String dateName;
    public List<ShippingTime> timeList;
}
