package com.elvonia.mobile.data;

/**
 * A delivery time slot of a day.
 */
public class ShippingTime {
    public String time;
    public String timeName;
}
