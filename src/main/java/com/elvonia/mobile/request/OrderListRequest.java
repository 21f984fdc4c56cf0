/*
 * Fetches one page of the user's orders, with the kind, the page number and the page size in the
 * query string.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 订单列表: one page of the user's orders of a kind (flag 1 all, 2 unpaid, 3 to receive).
 */
public class OrderListRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public int flag;
        public int page;
        public int page_per;
    }

    public OrderListRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.order&act=orderList";
        setResultClass(resultClass);
        // All three are ints, so an unset field sends 0; flag 2, page 1 and page_per 10 give
        // &flag=2&page=1&page_per=10.
        setQueryString("&flag=" + input.flag + "&page=" + input.page + "&page_per=" + input.page_per);
    }
}
