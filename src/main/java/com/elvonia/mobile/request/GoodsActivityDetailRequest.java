/*
 * Fetches the activities a goods spec belongs to, with the spec id in the query string. The reply,
 * read as Response, is a list of Activities.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.Activities;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

import java.util.List;

/**
 * The activities (combinations of goods) a goods spec takes part in.
 */
public class GoodsActivityDetailRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public int specId;
    }

    public static class Response implements UnmixData {
        public List<Activities> activities;
    }

    public GoodsActivityDetailRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.goods&act=activityDetail";
        setResultClass(resultClass);
        // specId is an int here, though the cart requests carry it as a String; spec 42 gives
        // &specId=42.
        setQueryString("&specId=" + input.specId);
    }
}
