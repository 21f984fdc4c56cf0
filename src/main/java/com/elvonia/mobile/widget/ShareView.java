package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A share button floating over a list: it steps out of the way while the list scrolls and comes
 * back when the list stops. A hidden (GONE) button stays hidden.
 */
public class ShareView extends ImageView {

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(ListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (getVisibility() != GONE) {
                    setVisibility(scrollState == SCROLL_STATE_IDLE ? VISIBLE : INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
