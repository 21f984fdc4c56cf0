/*
 * Fetches an order's shipping records, keyed by taoOrderSn in the query string.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 物流信息: the shipping records of an order.
 */
public class GetShippingInfoRequest extends BaseRequest {

    public static Input newInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String taoOrderSn;
    }

    public GetShippingInfoRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.order&act=getShippingInfo";
        setResultClass(resultClass);
        // A null taoOrderSn is concatenated as the text null, so the field must be set first. With
        // "ABC1" the query is &taoOrderSn=ABC1.
        setQueryString("&taoOrderSn=" + input.taoOrderSn);
    }
}
