package com.elvonia.mobile.common;

import com.elvonia.mobile.data.AddressInfo;

/**
 * The place the user last picked or was located at, as the cart reads it.
 */
public class LocationCache {
    private static final LocationCache instance = new LocationCache();

    public static LocationCache getInstance() {
        return instance;
    }

    /** The current picked place; null before one is picked or located. */
    public AddressInfo getLocation() {
        return ScreenInfo.getAddress();
    }
}
