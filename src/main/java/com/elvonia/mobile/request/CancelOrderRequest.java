/*
 * Cancels one unpaid order by its main order number, sent in the query string of a method 0
 * request.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 取消订单: cancels an unpaid order; the answer is the message to show.
 */
public class CancelOrderRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public long orderSnMain;
    }

    public CancelOrderRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.order&act=cancelOrder";
        setResultClass(resultClass);
        // orderSnMain is a long, so it prints as plain digits: 50123 yields &orderSnMain=50123.
        setQueryString("&orderSnMain=" + input.orderSnMain);
    }
}
