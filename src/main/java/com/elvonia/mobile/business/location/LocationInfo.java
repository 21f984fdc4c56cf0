package com.elvonia.mobile.business.location;

/**
 * A location fix as LocationHelper keeps it.
 */
public class LocationInfo {
	public double latitude;
	public double longitude;
	public String address;
	public String province;
	public String city;
	public String district;
}
