/*
 * Inflates a fixed child layout into this frame and lets the user move the frame after a long
 * press. The long-click listener turns on dragging. The touch listener then shifts the bounds by
 * each move's delta, clamping them to the screen or to an optional parent view's height, and an
 * up, cancel or outside event ends the drag. The last dragged bounds are saved, and onLayout
 * applies them again when a later pass would put the view back at its first bounds.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvonia.hash.DebugFlags;
import com.ellatra.mobile.taocz.R;

public class DragableView extends FrameLayout
{
    /**
     * When set, its height replaces the screen height as the lower drag limit.
     */
    private View parentView;

    public void setParentView(View v)
    {
        this.parentView = v;
    }

    public DragableView(Context context)
    {
        this(context, null);
    }

    public DragableView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DragableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_drager_layout, this, true);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // a long press enables dragging until the touch ends
        setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                dragging = true;
                return true;
            }
        });
        // onTouch returns false, so the view's own touch handling still runs and can detect the
        // long press that starts a drag.
        setOnTouchListener(touchListener);
    }

    boolean dragging;
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        // Raw position of the previous event; each move is applied as a delta from it.
        int downX;
        int downY;
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging)
                    {
                        int moveX = (int) event.getRawX() - downX;
                        int moveY = (int) event.getRawY() - downY;
                        int left = v.getLeft() + moveX;
                        int top = v.getTop() + moveY;
                        int right = v.getRight() + moveX;
                        int bottom = v.getBottom() + moveY;
                        // Clamping keeps the width: left -10 and right 90 become 0 and 100.
                        if(left < 0)
                        {
                            right = right - left;
                            left = 0;
                        }
                        // At the right edge the view is instead moved back by its own width from
                        // the width that DebugFlags.getScreenWidth returns.
                        if(right > DebugFlags.getScreenWidth(getContext()))
                        {
                            right = DebugFlags.getScreenWidth(getContext());
                            left = right - v.getWidth();
                        }
                        if(top < 0)
                        {
                            bottom = bottom - top;
                            top = 0;
                        }

                        int screenHeight = parentView != null ? parentView.getHeight()
                                : DebugFlags.getScreenHeight(getContext());
                        // Bottom overflow is handled the same way, against the parent's height or
                        // the screen's height.
                        if(bottom > screenHeight)
                        {
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);
                        // Saved for onLayout to restore after the parent lays the view out again.
                        savedLeft = left;
                        savedTop = top;
                        savedRight = right;
                        savedBottom = bottom;
                        // Resetting the reference point makes the next move a delta from here.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    dragging = false;
                    // The background is cleared to transparent when the touch ends, whether or not
                    // a drag took place.
                    setBackgroundColor(getResources().getColor(R.color.transparent));
                    break;
            }
            return false;
        }
    };

    private int savedLeft;
    private int savedTop;
    private int savedRight;
    private int savedBottom;

    /**
     * Bounds from the first layout pass; all zero means none are recorded yet.
     */
    private int initialLeft = 0;
    private int initialTop = 0;
    private int initialRight = 0;
    private int initialBottom = 0;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // keep the dragged position when laid out again at the original bounds
        if(left == initialLeft && top == initialTop && right == initialRight && bottom == initialBottom)
        {
            // A pass at the initial bounds would undo the drag, so the saved bounds are laid out
            // again; while all saved values are zero, nothing has been dragged and nothing is
            // restored.
            if(savedLeft > 0 || savedTop > 0 || savedRight > 0 || savedBottom > 0)
            {
                layout(savedLeft, savedTop, savedRight, savedBottom);
            }
        }
        // Checked after the restore step, so the first pass only records its bounds.
        if(initialLeft == 0 && initialTop == 0 && initialRight == 0
                && initialBottom == 0)
        {
            initialLeft = left;
            initialTop = top;
            initialRight = right;
            initialBottom = bottom;
        }
    }
}
