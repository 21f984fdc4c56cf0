/*
 * Fetches a home feed with a method 0 request. Whether an activity id is given decides whether any
 * query is added.
 */
package com.elvonia.mobile.request;

import android.content.Context;
import android.text.TextUtils;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The home feed (HomeIndex) of the current store; with an activity id, that activity's feed.
 */
public class HomeIndexRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String activityId;
    }

    public HomeIndexRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.home&act=index";
        setResultClass(resultClass);
        // TextUtils.isEmpty treats null and "" alike, so either leaves the URL bare and gives the
        // store's own feed, while "9" adds &activityId=9.
        if (!TextUtils.isEmpty(input.activityId)) {
            setQueryString("&activityId=" + input.activityId);
        }
    }
}
