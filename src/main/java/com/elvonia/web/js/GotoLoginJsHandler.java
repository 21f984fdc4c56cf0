/*
 * Calls F.toLogin with this class's simple name, "finish" and 0, but only when F.USER_ID is null
 * or empty; otherwise nothing happens.
 */
package com.elvonia.web.js;

import com.elvonia.web.js.base.BaseJsHandler;
import com.ellatra.mobile.taocz.F;

public class GotoLoginJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        if (F.USER_ID == null || F.USER_ID.length() == 0) {
            F.toLogin(mContext, GotoLoginJsHandler.class.getSimpleName(), "finish", 0);
        }

    }
}
