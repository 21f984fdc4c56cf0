package com.elvonia.mobile.common;

/**
 * The city the app serves: the located one, else the one chosen.
 */
public class LocationManager {
    private static final LocationManager instance = new LocationManager();

    public static LocationManager getInstance() {
        return instance;
    }

    /** null before a city is located or chosen. */
    public String getCityName() {
        ScreenInfo.City city = ScreenInfo.getLocatedCity() != null ? ScreenInfo.getLocatedCity() : ScreenInfo.getCity();
        return city == null ? null : city.cityName;
    }
}
