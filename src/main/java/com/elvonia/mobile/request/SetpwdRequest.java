/*
 * Builds the request that sets a password for the user in Input: the constructor fixes the method,
 * the setpwd endpoint on the current domain, the two string fields userId and newpassword and the
 * class the answer is parsed into.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Sets the first password of an account that has none.
 */
public class SetpwdRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String userId;
        public String newpassword;
    }

    public SetpwdRequest(Context context, Input input, Class<HttpCode> resultClass) {
        super(context);
        // POST
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.member&act=setpwd";
        setJsonStringParams(new String[][] { { "userId", input.userId }, { "newpassword", input.newpassword } });
        setResultClass(resultClass);
    }
}
