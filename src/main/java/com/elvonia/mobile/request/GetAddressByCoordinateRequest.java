/*
 * Looks up the user's delivery address at a coordinate pair within a city, with the three values
 * in the query string.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The user's delivery address at a place (AddressInfo), given by its coordinates and city.
 */
public class GetAddressByCoordinateRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public int cityId;
        public String mLatitude;
        public String mLongitude;
    }

    public GetAddressByCoordinateRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=getAddressByCoordinate";
        setResultClass(resultClass);
        // mLatitude and mLongitude go out under the keys latitude and longitude. cityId 3 with
        // "30.5" and "114.3" gives &cityId=3&latitude=30.5&longitude=114.3.
        setQueryString("&cityId=" + input.cityId + "&latitude=" + input.mLatitude + "&longitude=" + input.mLongitude);
    }
}
