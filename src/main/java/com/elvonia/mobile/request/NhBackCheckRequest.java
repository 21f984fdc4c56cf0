/*
 * After the return from the bank's pay page, asks how much of an order is still unpaid, keyed by
 * order_sn_main in the query string.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * What is left to pay on an order after the bank's page.
 */
public class NhBackCheckRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String order_sn_main;
    }

    public NhBackCheckRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.pay&act=nhBackCheck";
        setResultClass(resultClass);
        // The key uses underscores, unlike the orderSnMain key of PayInfoRequest and
        // CancelOrderRequest.
        setQueryString("&order_sn_main=" + input.order_sn_main);
    }
}
