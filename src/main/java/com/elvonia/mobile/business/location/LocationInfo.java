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
	/** The city again, under the name MainActivity and AddressActivity read. */
	public String cityName;
	public String district;
}
