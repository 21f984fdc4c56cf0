package com.elvonia.mobile.data;

import java.util.List;

/**
 * One delivery day of a package ("今天", "2016-05-01") with its time slots.
 */
public class ShippingDateTime {
    public String dateName;
    public String date;
    public List<ShippingTime> timeList;
}
