/*
 * Draws the sections of a SectionIndexer as evenly spaced labels down the view and maps a touch to
 * a section by its share of the height. Down and move touches scroll the attached ListView to that
 * section's position and call onSelected; up and cancel call onUnselected. Nothing is drawn or
 * selected until an indexer with sections is set.
 */
package com.elvonia.bussiness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The side bar of section letters beside a list. Touching a letter moves the list to that section
 * and reports the section index; lifting the finger reports the end of the choice.
 */
public class AlphabetBar extends View {

	public interface OnSelectedListener {
		void onUnselected();

		void onSelected(int pos);
	}

	private ListView listView;
	private SectionIndexer indexer;
	private OnSelectedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AlphabetBar(Context context) {
		this(context, null);
	}

	public AlphabetBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setSectionIndexter(SectionIndexer indexer) {
		this.indexer = indexer;
		invalidate();
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Never returns null, so callers only test the length.
	 */
	private Object[] sections() {
		Object[] s = indexer == null ? null : indexer.getSections();
		return s == null ? new Object[0] : s;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Object[] s = sections();
		if (s.length == 0) {
			return;
		}
		// Each section gets an equal slice of the height. Its label is centered in the slice, with
		// the baseline lowered by a third of the text size.
		float h = (float) getHeight() / s.length;
		for (int i = 0; i < s.length; i++) {
			canvas.drawText(s[i].toString(), getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
		}
	}

	/**
	 * Moves the list to the section at y and tells the listener.
	 */
	void select(float y) {
		Object[] s = sections();
		if (s.length == 0 || getHeight() <= 0) {
			return;
		}
		// y as a share of the height picks the slice. With height 260 and 26 sections, y 55 gives
		// 55*26/260 = 5.5, which becomes index 5. Touches above or below the view are clamped to
		// the first or last section.
		int i = (int) (y * s.length / getHeight());
		i = Math.max(0, Math.min(s.length - 1, i));
		if (listView != null) {
			listView.setSelection(indexer.getPositionForSection(i));
		}
		if (listener != null) {
			listener.onSelected(i);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			select(event.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onUnselected();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
