/*
 * Draws a vertical picker straight on the canvas: the adapter gives the item text, and currentItem
 * sits between two orange lines at the center. A drag adds up in scrolled. Each whole row height
 * moves currentItem by one through setCurrentItem, which clamps it, and the rest shifts the drawn
 * text. Lifting or cancelling the touch drops the remainder.
 */
package com.ellatra.mobile.taocz.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel picker: shows visibleItems rows around the current item, which sits in the
 * middle between two lines. Dragging up or down moves the current item by one row per row height.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private float lastY;
	private float scrolled;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFFF7639);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to index, kept within the adapter's items.
	 */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// An index past either end lands on the first or last item. With no adapter or no items,
		// count - 1 is -1, and max(0, min(index, -1)) gives 0.
		currentItem = Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	private int itemHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows at a 36 px row height ask for 180 px; resolveSize caps that under AT_MOST and
		// replaces it under EXACTLY.
		int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int h = itemHeight();
		int center = getHeight() / 2;
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text != null) {
				textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
				// Subtracting scrolled moves the text against the drag, and adding a third of the
				// text size lowers the baseline so the text sits near the row center.
				canvas.drawText(text, getWidth() / 2, center + i * h - scrolled + textPaint.getTextSize() / 3, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrolled = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			scrolled += lastY - event.getY();
			lastY = event.getY();
			// The cast truncates toward zero. A drag of 1.5 rows up moves one item and keeps half
			// a row in scrolled; drags down give negative rows.
			int rows = (int) (scrolled / itemHeight());
			if (rows != 0) {
				setCurrentItem(currentItem + rows);
				scrolled -= rows * itemHeight();
			}
			invalidate();
			return true;
		default:
			scrolled = 0;
			invalidate();
			return true;
		}
	}
}
