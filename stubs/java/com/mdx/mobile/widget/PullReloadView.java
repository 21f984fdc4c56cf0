// Stand-in for PullReloadView of the com.mdx.mobile framework: a container whose content, pulled
// down from its top, asks the listener to refresh; refreshComplete ends the refresh.
package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PullReloadView extends FrameLayout {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY;

	public PullReloadView(Context context) {
		super(context);
	}

	public PullReloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void refreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && listener != null) {
			View child = getChildCount() > 0 ? getChildAt(0) : null;
			boolean atTop = child == null || !child.canScrollVertically(-1);
			if (atTop && ev.getY() - downY > getResources().getDisplayMetrics().density * 60) {
				refreshing = true;
				listener.onRefresh();
			}
		}
		return false;
	}
}
