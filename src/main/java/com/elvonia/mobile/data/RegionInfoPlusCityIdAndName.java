package com.elvonia.mobile.data;

/**
 * A city the shop serves (configuration city list).
 */
public class RegionInfoPlusCityIdAndName {
	public String cityId;
	public String cityName;
}
