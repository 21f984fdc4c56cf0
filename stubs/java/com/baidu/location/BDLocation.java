/*
 * Holds one fix, filled by the stub LocationClient from a system property.
 */
package com.baidu.location;

import java.util.List;

/**
 * Stand-in for the Baidu location SDK's fix: what LocationClient read from its setting.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	int locType = TypeCriteriaException;
	double latitude;
	double longitude;
	String province;
	String city;
	String district;
	String addrStr;
	String time;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Always 0 here; the SDK reports the fix's accuracy radius.
	 */
	public float getRadius() {
		return 0;
	}

	public float getSpeed() {
		return 0;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public double getAltitude() {
		return 0;
	}

	public float getDirection() {
		return 0;
	}

	public int getOperators() {
		return 0;
	}

	public String getLocationDescribe() {
		return addrStr;
	}

	public List<Poi> getPoiList() {
		return null;
	}
}
