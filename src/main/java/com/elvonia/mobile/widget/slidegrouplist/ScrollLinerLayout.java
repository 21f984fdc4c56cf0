package com.elvonia.mobile.widget.slidegrouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row whose content slides sideways to show the actions beside it (the delete button of a cart
 * row); slideTo(0) slides it back.
 */
public class ScrollLinerLayout extends LinearLayout {

    public ScrollLinerLayout(Context context) {
        super(context);
    }

    public ScrollLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slideTo(int x) {
        scrollTo(x, 0);
    }
}
