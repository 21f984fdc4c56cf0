/*
 * Finds the store serving a point by sending the city and the coordinates, all strings, in the
 * query string of a method 0 request.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The store that serves a place, given by its coordinates and city.
 */
public class GetSiteMsgByCoordinateRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String cityId;
        public String latitude;
        public String longitude;
    }

    public GetSiteMsgByCoordinateRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.store&act=getSiteMsgByCoordinate";
        setResultClass(resultClass);
        // Built by concatenation in a fixed order: city "1" at "22.5", "113.9" gives
        // &cityId=1&latitude=22.5&longitude=113.9.
        setQueryString("&cityId=" + input.cityId + "&latitude=" + input.latitude + "&longitude=" + input.longitude);
    }
}
