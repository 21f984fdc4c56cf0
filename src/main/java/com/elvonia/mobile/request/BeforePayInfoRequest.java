package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * What the cart's order will cost, before it is placed.
 */
public class BeforePayInfoRequest extends BaseRequest {

    /** 0: the best coupon, -1: none, else the chosen one. */
    public static class Input implements UnmixData {
        public int couponId;
    }

    public BeforePayInfoRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.shopping&act=beforePayInfo";
        setResultClass(resultClass);
        setQueryString("&couponId=" + input.couponId);
    }
}
