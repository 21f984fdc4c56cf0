/*
 * Builds the home page tabs request with method 0 and the home activity endpoint, taking the
 * domain current at construction.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The tabs of the home page (HomeActivity).
 */
public class ActivityRequest extends BaseRequest {

    public static ActivityRequestParams createParams() {
        return new ActivityRequestParams();
    }

    public static class ActivityRequestParams implements UnmixData {
    }

    /**
     * The params argument is never read, since its class has no fields; only the result class
     * shapes the reply.
     */
    public ActivityRequest(ActivityRequestParams params, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.home&act=activity";
        setResultClass(resultClass);
    }
}
