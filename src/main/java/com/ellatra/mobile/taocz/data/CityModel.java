/*
 * Data holder for one city-picker row. Each field is written only through its setter; no getters
 * are shown.
 */
package com.ellatra.mobile.taocz.data;

/**
 * 城市选择列表的一行：cityType 1 为分组标题，0 为城市
 */
public class CityModel {
	private String cityName;
	private String cityArg;
	private int cityType;
	private String cityInfo;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityArg(String cityArg) {
		this.cityArg = cityArg;
	}

	public void setCityType(int cityType) {
		this.cityType = cityType;
	}

	public void setCityInfo(String cityInfo) {
		this.cityInfo = cityInfo;
	}
}
