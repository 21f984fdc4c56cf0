package com.elvonia.mobile.widget.swipelist;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list row whose content slides left to show a right-hand view (e.g. a delete button). The
 * content takes the row's width; the right view sits beyond it and is shown by scrolling.
 */
public class SwipeItemView extends ViewGroup {
    private final View contentView;
    private final View rightView;

    /** A null LayoutParams gives the content the row's width and the right view its own width. */
    public SwipeItemView(View contentView, View rightView, LayoutParams contentParams, LayoutParams rightParams) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.rightView = rightView;
        addView(contentView, contentParams != null ? contentParams
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rightView, rightParams != null ? rightParams
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        LayoutParams lp = rightView.getLayoutParams();
        int rightWidth = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        rightView.measure(rightWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        rightView.layout(width, 0, width + rightView.getMeasuredWidth(), rightView.getMeasuredHeight());
    }

    /** How far the content can slide: the right view's width. */
    public int getRightWidth() {
        return rightView.getMeasuredWidth();
    }

    /** Slides the content to offset (0 closed, getRightWidth() open), kept within those bounds. */
    public void slideTo(int offset) {
        scrollTo(Math.max(0, Math.min(getRightWidth(), offset)), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        slideTo(getRightWidth());
    }

    public void close() {
        slideTo(0);
    }
}
