/*
 * Lets a sideways drag slide a SwipeItemView row open, while vertical drags still scroll the list.
 * onInterceptTouchEvent records the down point, the row under it and that row's current offset,
 * and closes any other open row. A mostly horizontal move beyond the touch slop marks a swipe.
 * onTouchEvent then slides the row by the drag distance and, on release, snaps it fully open or
 * shut, with openItem remembering the one open row.
 */
package com.elvonia.mobile.widget.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose SwipeItemView rows slide open by a sideways drag; a row opens when dragged past half
 * of its right view, and only one row is open at a time.
 */
public class SwipeListView extends ListView {
    private final int touchSlop;
    private float downX, downY;
    private int startOffset;
    private boolean swiping;
    private SwipeItemView touchedItem;
    private SwipeItemView openItem;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchedItem = itemAt((int) downX, (int) downY);
                // A touch anywhere other than the open row closes it, which keeps at most one row
                // open.
                if (openItem != null && openItem != touchedItem) {
                    openItem.close();
                    openItem = null;
                }
                // Starting from the row's current scroll lets an open row be dragged shut from
                // where it stands.
                startOffset = touchedItem == null ? 0 : touchedItem.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                // The move must exceed the slop and be wider than it is tall, so jitters and
                // vertical scrolls stay with ListView.
                if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the swipe is first seen here rather than in intercept, ListView is sent a cancel so
        // its own press or scroll handling ends before the row takes over.
        if (!swiping && touchedItem != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A left drag makes dx negative and raises the scroll. From 0, a 60-pixel left
                // drag asks for 60, and slideTo clamps it to 0 through getRightWidth.
                touchedItem.slideTo(startOffset - (int) (ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                // The row opens past half its right view. With a 120-pixel view, scroll 70 gives
                // 140 > 120 and opens, while 60 gives 120 and closes.
                if (touchedItem.getScrollX() * 2 > touchedItem.getRightWidth()) {
                    touchedItem.open();
                    openItem = touchedItem;
                } else {
                    touchedItem.close();
                }
                break;
        }
        return true;
    }

    private SwipeItemView itemAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition returns an adapter position, so the first visible position is subtracted
        // to reach the on-screen child.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeItemView ? (SwipeItemView) child : null;
    }
}
