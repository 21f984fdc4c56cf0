package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The network image view of the group-buy pages: the app's LKNetworkImageView, which can also show
 * a fixed picture when there is no address to load.
 */
public class TczNetworkImageView extends LKNetworkImageView {

    public TczNetworkImageView(Context context) {
        super(context);
    }

    public TczNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TczNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows resId now and whenever no image address is set. */
    public void setDefaultImgNull(int resId) {
        setDefaultImageResId(resId);
        setImageResource(resId);
    }
}
