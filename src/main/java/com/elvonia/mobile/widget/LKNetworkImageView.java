package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's network image view under the mobile package; it is com.elvonia.widget's.
 */
public class LKNetworkImageView extends com.elvonia.widget.LKNetworkImageView {

    public LKNetworkImageView(Context context) {
        super(context);
    }

    public LKNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
