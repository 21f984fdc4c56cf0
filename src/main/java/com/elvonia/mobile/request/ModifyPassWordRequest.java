/*
 * Changes the user's password with a POST carrying the user id and the old and new passwords as
 * JSON pairs. The typed result class makes the reply read as HttpCode.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Changes the password; the server refuses a wrong old password.
 */
public class ModifyPassWordRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public int userId;
        public String oldpassword;
        public String newpassword;
    }

    public ModifyPassWordRequest(Context context, Input input, Class<HttpCode> resultClass) {
        super(context);
        // POST
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.member&act=modifyPassword";
        // The three values go as JSON pairs in this order: userId as an int, and both passwords as
        // the strings the caller set.
        setJsonParams(new Object[][] { { "userId", input.userId }, { "oldpassword", input.oldpassword },
                { "newpassword", input.newpassword } });
        setResultClass(resultClass);
    }
}
