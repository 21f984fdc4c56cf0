/*
 * Calls goBack on the hosting LKWebActivity when the context is one; for any other context the
 * call does nothing.
 */
package com.elvonia.web.js;

import com.elvonia.web.activity.base.LKWebActivity;
import com.elvonia.web.js.base.BaseJsHandler;

/**
 * dp://goBack
 */
public class CustomBackJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        if (mContext instanceof LKWebActivity) {
            int start = mUrl.indexOf("?");
            mUrl.substring(start + 1);
            ((LKWebActivity) mContext).goBack();
        }
    }
}
