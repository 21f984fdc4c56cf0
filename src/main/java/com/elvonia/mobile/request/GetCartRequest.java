package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The user's cart at the current store, in packages (Cart).
 */
public class GetCartRequest extends BaseRequest {

    public GetCartRequest(Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=getCart";
        setResultClass(resultClass);
    }
}
