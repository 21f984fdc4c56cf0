package com.elvonia.mobile.data;

/**
 * One place found by an address search. It is a region with its city, so a picked result can be
 * handed back as the "DetailAddress" region.
 */
public class SearchAddInfo extends RegionInfoPlusCityIdAndName {
    public String desc;
}
