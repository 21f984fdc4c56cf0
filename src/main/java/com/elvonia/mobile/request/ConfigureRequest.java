/*
 * GET request to the configuration endpoint whose reply is parsed into a Configuration.
 * RequestParams has no fields, and the constructor does not read it.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.request.base.BaseRequest;

public class ConfigureRequest extends BaseRequest {

    public static class RequestParams {
    }

    public ConfigureRequest(Context context, RequestParams params, Class<Configuration> resultClass) {
        super(context);
        // GET
        method = 0;
        // The URL string here carries only the app and act pairs; nothing is appended to it.
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.configure&act=configure";
        setResultClass(resultClass);
    }
}
