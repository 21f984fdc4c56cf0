package com.elvonia.mobile.widget.slidegrouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row that slides sideways: its last child (a delete button) lies right of the row and is
 * shown by swiping left; a swipe past half of it stays open, otherwise the row slides back.
 */
public class ScrollLinerLayout extends LinearLayout {
    private float downX;
    private int downScroll;
    private boolean dragging;

    public ScrollLinerLayout(Context context) {
        super(context);
    }

    public ScrollLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the row slides: the width of its last child. */
    private int maxScroll() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1).getWidth() : 0;
    }

    public void slideTo(int x) {
        scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                slideTo(downScroll + (int) (downX - event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideTo(getScrollX() > maxScroll() / 2 ? maxScroll() : 0);
                return true;
            default:
                return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
        }
    }
}
