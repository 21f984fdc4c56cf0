package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 订单详情: one order of the user by its orderSnMain, for a detail screen opened with only the id.
 */
public class OrderDetailRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String orderSnMain;
    }

    public OrderDetailRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.order&act=orderDetail";
        setResultClass(resultClass);
        setQueryString("&orderSnMain=" + input.orderSnMain);
    }
}
