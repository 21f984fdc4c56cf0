/*
 * Turns the user's scan-and-go cart into an unpaid order with a method 1 request whose only
 * parameter is dian_id, sent as a JSON string pair.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Places the scan-and-go cart of the shop as an unpaid order (SubmitOrderRequest.Response).
 */
public class BeScanOrderRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String dian_id;
    }

    public BeScanOrderRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.scan&act=beScanOrder";
        setResultClass(resultClass);
        // Only dian_id is sent, as a string value.
        setJsonStringParams(new String[][] {{"dian_id", input.dian_id}});
    }
}
