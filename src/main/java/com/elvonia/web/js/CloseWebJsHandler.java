/*
 * Finishes the hosting activity when it is an LKBaseActivity; for any other context the call does
 * nothing.
 */
package com.elvonia.web.js;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.web.js.base.BaseJsHandler;

/**
 * dp://closePage
 *
 */
public class CloseWebJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        if (mContext instanceof LKBaseActivity) {
            ((LKBaseActivity) mContext).finish();
        }
    }
}
