package com.elvonia.mobile.data;

/**
 * One delivery time slot: the value sent with the order and the name shown.
 */
public class ShippingTime {
    public String time;
    public String timeName;
}
