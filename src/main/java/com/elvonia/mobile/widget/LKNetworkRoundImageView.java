package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round network image view under the mobile package; it is com.elvonia.widget's.
 */
public class LKNetworkRoundImageView extends com.elvonia.widget.LKNetworkRoundImageView {

    public LKNetworkRoundImageView(Context context) {
        super(context);
    }

    public LKNetworkRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKNetworkRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
