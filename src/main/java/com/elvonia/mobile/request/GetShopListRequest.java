/*
 * Fetches the stores of a category around a point, passing the eleven Input strings as query pairs
 * in one fixed order.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The stores of a category near a place, narrowed by the filters ("0": any).
 */
public class GetShopListRequest extends BaseRequest {

    /**
     * All fields are strings, so coordinates and filter values are sent as written, with no number
     * formatting in this class.
     */
    public static class Input implements UnmixData {
        public String cateId;
        public String subCateId;
        public String distance;
        public String gt;
        public String lat;
        public String lng;
        public String store_nature;
        public String has_medical;
        public String has_recure;
        public String nursing;
        public String price;
    }

    public GetShopListRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.store&act=getShopList";
        setResultClass(resultClass);
        // Each pair keeps the field's own name as its key, so lat and lng travel as lat and lng,
        // unlike the latitude and longitude keys of the coordinate lookups.
        setQueryParams(new String[][] {{"cateId", input.cateId}, {"subCateId", input.subCateId}, {"distance", input.distance},
                {"gt", input.gt}, {"lat", input.lat}, {"lng", input.lng}, {"store_nature", input.store_nature}, {"has_medical", input.has_medical},
                {"has_recure", input.has_recure}, {"nursing", input.nursing}, {"price", input.price}});
    }
}
