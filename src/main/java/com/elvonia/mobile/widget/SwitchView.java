/*
 * Draws an on/off switch as a rounded track with a round thumb, and turns taps into state changes.
 * Without a listener a tap flips the state itself; with one, the tap only reports the opposite of
 * the current state, and nothing changes until setState is called.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a track with a thumb. A tap reports the wanted state to the listener,
 * which decides and calls setState; without a listener the switch flips itself.
 */
public class SwitchView extends View {
    private boolean on;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnStateChangedListener {
        void onStateOn(View view);

        void onStateOff(View view);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The click handler is installed on super, so the tap logic lives in the view itself;
        // setClickable makes sure taps reach it.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    setState(!on);
                } else if (on) {
                    listener.onStateOff(SwitchView.this);
                } else {
                    listener.onStateOn(SwitchView.this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        this.on = on;
        // invalidate triggers onDraw so the colour and thumb position follow the new state.
        invalidate();
    }

    /** 1 when on, 0 when off. */
    public int getState() {
        return on ? 1 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles; on a 100x40 view r is 20.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre is at r when off and w-r when on, and radius r-3 leaves a 3-pixel ring
        // of track; for 100x40 that is x=20 or x=80 with radius 17.
        canvas.drawCircle(on ? w - r : r, r, r - 3, paint);
    }
}
