/*
 * Wraps any adapter set on the grid in a private HeaderAdapter whenever headers exist, so the grid
 * sees the header rows first and the caller's cells after them. The headers list and innerAdapter
 * are shared by the grid and the wrapper. Each wrapper listens to the inner adapter until the next
 * setAdapter releases it.
 */
package com.elvonia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its cells. Each header takes one whole row, that is
 * getNumColumnsCompatible() positions: the first holds the header at the grid's full width, the
 * others are empty cells of its height. Positions of the adapter's cells therefore start after
 * headers * columns.
 */
public class HeaderGridView extends GridView {

	private final ArrayList<View> headers = new ArrayList<View>();
	private ListAdapter innerAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View v) {
		headers.add(v);
		// Without an adapter the header waits for the first setAdapter; with one, rewrapping makes
		// the count include the new row.
		if (innerAdapter != null) {
			setAdapter(innerAdapter);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	public int getNumColumnsCompatible() {
		// Values of zero or below, such as AUTO_FIT before the first layout, count as one column,
		// so the header arithmetic always has a divisor of at least one.
		int n = getNumColumns();
		return n > 0 ? n : 1;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old instanceof HeaderAdapter) {
			((HeaderAdapter) old).release();
		}
		// Set only after the release above, which unregisters from the old inner adapter through
		// this field.
		innerAdapter = adapter;
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter());
	}

	/** Holds a header at the grid's width, whatever width its cell gets. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Before the grid is measured this is zero or less, and the cell's own width spec is
			// kept.
			int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (w > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private class HeaderAdapter extends BaseAdapter {

		private final DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		};

		HeaderAdapter() {
			innerAdapter.registerDataSetObserver(observer);
		}

		void release() {
			innerAdapter.unregisterDataSetObserver(observer);
		}

		private int headerCells() {
			return headers.size() * getNumColumnsCompatible();
		}

		@Override
		public int getCount() {
			// Example: 2 headers, 3 columns and 10 items give 6 + 10 = 16 positions.
			return headerCells() + innerAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			int p = position - headerCells();
			return p >= 0 ? innerAdapter.getItem(p) : null;
		}

		@Override
		public long getItemId(int position) {
			int p = position - headerCells();
			return p >= 0 ? innerAdapter.getItemId(p) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int p = position - headerCells();
			// In header rows only the first column is enabled; with 3 columns, position 4 gives 4
			// % 3 = 1, an empty filler cell.
			return p >= 0 ? innerAdapter.isEnabled(p) : position % getNumColumnsCompatible() == 0;
		}

		@Override
		public int getViewTypeCount() {
			// Inner types are shifted up by one below, so the count grows by one to keep them in
			// range.
			return innerAdapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position - headerCells();
			if (p < 0) {
				// Header and filler cells are never recycled, so each call builds a fresh holder
				// or filler.
				return IGNORE_ITEM_VIEW_TYPE;
			}
			int t = innerAdapter.getItemViewType(p);
			return t == IGNORE_ITEM_VIEW_TYPE ? t : t + 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int p = position - headerCells();
			if (p >= 0) {
				return innerAdapter.getView(p, convertView, parent);
			}
			int columns = getNumColumnsCompatible();
			// With 3 columns, position 5 lies in row 5 / 3 = 1, the second header.
			final View header = headers.get(position / columns);
			if (position % columns == 0) {
				FullWidthLayout holder = new FullWidthLayout(getContext());
				// A view can have only one parent, so the header is taken out of the holder made
				// on an earlier call before it is added again.
				if (header.getParent() != null) {
					((ViewGroup) header.getParent()).removeView(header);
				}
				holder.addView(header);
				return holder;
			}
			// An empty cell as high as the header beside it.
			View space = new View(getContext()) {
				@Override
				protected void onMeasure(int w, int h) {
					setMeasuredDimension(MeasureSpec.getSize(w), header.getMeasuredHeight());
				}
			};
			space.setVisibility(View.INVISIBLE);
			return space;
		}
	}
}
