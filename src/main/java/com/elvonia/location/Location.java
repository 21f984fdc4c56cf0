/*
 * Holds one location fix: coordinates, address parts and the matched app city. The shared
 * UNSUPPORT_CITY instance marks a city that was located but is absent from the app's city list.
 */
package com.elvonia.location;

import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;

import java.io.Serializable;

/**
 * 定位结果
 * 
 */
public class Location implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/** 未开放城市 */
	public static final Common_Data_City UNSUPPORT_CITY = new Common_Data_City(); 
	
	/** 当前地址的纬度 */
	public double latitude;
	/** 当前地址的经度 */
	public double longitude;
	/** 当前地址 */
	public String address;
	/** 当前定位对应的APP城市，可能为空；城市未开放时为UNSUPPORT_CITY */
	public Common_Data_City city;
	/** 当前地址所在的城市名  */
	public String cityName;
	/** 当前地址所在的区域名  */
	public String district;
	/** 当前地址所在的省份名  */
	public String province;
}
