package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * A city, or a place in one of its regions.
 */
public class RegionInfoPlusCityIdAndName implements Serializable {
    public String cityId;
    public String cityName;
    public String shortCode;
    public String cityImg;
    public String address;
    public String latitude;
    public String longitude;
    public String regionId;
    public String regionName;
}
