/*
 * Fetches the member centre figures. The typed result class lets only CenterInfo be passed.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.CenterInfo;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The signed-in user's member centre figures.
 */
public class CenterInfoRequest extends BaseRequest {

    public static class Input implements UnmixData {
    }

    /**
     * The Input is never read; its class has no fields and nothing is added to the query.
     */
    public CenterInfoRequest(Context context, Input input, Class<CenterInfo> resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.member&act=centerInfo";
        setResultClass(resultClass);
    }
}
