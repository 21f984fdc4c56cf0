/*
 * A network image view that can clip its drawing to a rounded rectangle: setRectAdius() stores the
 * corner radius and asks for a redraw, and onDraw clips the canvas to that shape before the parent
 * draws the image.
 */
package com.elvonia.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * A network image view with rounded corners.
 */
public class LKRoundCornerImageView extends LKNetworkImageView {
    private float radius;
    private final Path clip = new Path();

    public LKRoundCornerImageView(Context context) {
        super(context);
    }

    public LKRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKRoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads url with the loader the image config gives. */
    public void setUrl(String url, ImageLoader loader) {
        setImageUrl(url, loader);
    }

    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 (the default) or less skips clipping; the path is rebuilt on each draw
        // from the current size, so a resize needs no extra call.
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
