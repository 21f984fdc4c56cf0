package com.elvonia.mobile.data;

/**
 * A served site of the configuration: its city and a place in it.
 */
public class Site {
    public String cityId;
    public String cityName;
    public String address;
    public double latitude;
    public double longitude;
}
