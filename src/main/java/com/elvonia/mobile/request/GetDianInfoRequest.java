/*
 * Resolves a scanned code to its shop. The Input's one string goes as the dian_str query pair, and
 * the result class shapes the reply.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The shop whose QR sign carries the code scanned.
 */
public class GetDianInfoRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String dian_str;
    }

    public GetDianInfoRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.scan&act=getDianInfo";
        setResultClass(resultClass);
        // The string is passed whole as one pair value.
        setQueryParams(new String[][] {{"dian_str", input.dian_str}});
    }
}
