/*
 * Fetches the cost of an order that already exists, keyed by orderSnMain in the query string of a
 * method 0 request.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * What a placed order costs.
 */
public class PayInfoRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String orderSnMain;
    }

    public PayInfoRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.shopping&act=payInfo";
        setResultClass(resultClass);
        // orderSnMain is a String here, while CancelOrderRequest holds it as a long.
        setQueryString("&orderSnMain=" + input.orderSnMain);
    }
}
