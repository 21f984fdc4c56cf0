package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The request type the order detail screen keeps a field of; the screen gets its order in the
 * intent, so nothing sends one.
 */
public class OrderDetailRequest extends BaseRequest {

    public OrderDetailRequest(Context context) {
        super(context);
    }
}
