/*
 * Sends this device's push token for openId to the push token endpoint of the current domain; the
 * constructor copies the four Input fields into JSON parameters and sets the class the answer is
 * parsed into.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Registers (register 1) or drops (0) this device's push token with the server.
 */
public class TokenRequest extends BaseRequest {

    public static Input newInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String openId;
        public String token;
        public int register;
        public int fromBackground;
    }

    public TokenRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.push&act=token";
        setResultClass(resultClass);
        // Object values are used here rather than string pairs, so register and fromBackground go
        // in as boxed ints and not as text.
        setJsonParams(new Object[][] {{"openId", input.openId}, {"token", input.token}, {"register", input.register},
                {"fromBackground", input.fromBackground}});
    }
}
