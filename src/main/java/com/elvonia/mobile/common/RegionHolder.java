package com.elvonia.mobile.common;

import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;

/**
 * Holds the region a consignee is being added for (the held, not yet official address).
 */
public class RegionHolder {
    private static RegionHolder instance = new RegionHolder();
    private RegionInfoPlusCityIdAndName region;

    public static RegionHolder getInstance() {
        return instance;
    }

    public RegionInfoPlusCityIdAndName getRegion() {
        return region;
    }

    public void setRegion(RegionInfoPlusCityIdAndName region) {
        this.region = region;
    }
}
