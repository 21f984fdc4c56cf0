package com.elvonia.common;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表适配器基类: besides the data rows a paged list shows one footer row, which is a loading
 * row, an empty row or a retry row. getItem answers one of the sentinels below for it.
 */
public abstract class ListAdapter extends BaseAdapter {

	public static final Object LOADING = new Object();
	public static final Object EMPTY = new Object();
	public static final Object RETRY = new Object();
	public static final Object DATA = new Object();

	public interface IRetry {
		void retry();
	}

	private TextView createText(ViewGroup parent, String text) {
		TextView tv = new TextView(parent.getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (15 * parent.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	protected View getLoadingItem(ViewGroup parent, String text) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setGravity(Gravity.CENTER);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		ProgressBar bar = new ProgressBar(parent.getContext());
		int size = (int) (20 * parent.getResources().getDisplayMetrics().density);
		row.addView(bar, new LinearLayout.LayoutParams(size, size));
		TextView tv = createText(parent, text);
		row.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * An icon (a drawable id, 0 for none) above the text; the listener, if any, takes taps on it.
	 */
	protected View getEmptyItem(ViewGroup parent, String text, int iconRes,
			View.OnClickListener listener) {
		TextView tv = createText(parent, text);
		if (iconRes != 0) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		}
		if (listener != null) {
			tv.setOnClickListener(listener);
		}
		return tv;
	}

	protected View getRetryItem(ViewGroup parent, String text, final IRetry retry) {
		TextView tv = createText(parent, text);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (retry != null) {
					retry.retry();
				}
			}
		});
		return tv;
	}
}
