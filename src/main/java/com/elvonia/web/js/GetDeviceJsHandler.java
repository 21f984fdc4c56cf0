/*
 * Calls the page's callback with this request's callback id, passing the JavaScript identifier
 * test as the result.
 */
package com.elvonia.web.js;

import com.elvonia.web.js.base.BaseJsHandler;

/**
 * dp://getdevice?callbackId=0
 *
 */
public class GetDeviceJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = "javascript:window.DPApp.callback('" + mCallbackId + "',test)";
        mHost.loadUrl(url);
    }
}
