/*
 * Fetches the share data of a paid order. Unlike most requests here, it fixes its own result
 * class, Response, which holds an image and a nested Share.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 订单分享信息: the picture and the share of a paid order.
 */
public class OrderShareInfoRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String orderId;
    }

    public static class Response implements UnmixData {
        public String image;
        public Share share;
    }

    /**
     * Share has its own url field, separate from the url the request is sent to.
     */
    public static class Share implements UnmixData {
        public String title;
        public String content;
        public String icon;
        public String url;
    }

    public OrderShareInfoRequest(Context context, Input input) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.shopping&act=orderShareInfo";
        setResultClass(Response.class);
        // orderId is a string, sent as given.
        setQueryString("&orderId=" + input.orderId);
    }
}
