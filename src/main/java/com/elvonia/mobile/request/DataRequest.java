/*
 * Fetches the user's delivery address list. It takes no input, so the URL is the endpoint alone
 * and the result class shapes the reply.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The logged-in user's delivery addresses (AddressList).
 */
public class DataRequest extends BaseRequest {

    public DataRequest(Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=getAddressList";
        setResultClass(resultClass);
    }
}
