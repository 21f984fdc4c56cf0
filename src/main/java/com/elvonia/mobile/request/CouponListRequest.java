/*
 * Fetches the user's coupons of one type, parsed into CouponList, with the type as the only query
 * parameter.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.CouponList;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The signed-in user's coupons of one type (0: all).
 */
public class CouponListRequest extends BaseRequest {

    public static Input newInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public int type;
    }

    public CouponListRequest(Input input, Context context, Class<CouponList> resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.member&act=couponList";
        setResultClass(resultClass);
        // An Input left as created sends &type=0, since an int field starts at zero, and so asks
        // for all types.
        setQueryString("&type=" + input.type);
    }
}
