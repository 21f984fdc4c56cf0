package com.elvonia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;

/**
 * A filter panel that drops down below the filter bar item that opened it. Subclasses put their
 * view in with setFilterView and report a choice through listener.
 */
public class FilterDialog extends Dialog {

	public interface OnFilterListener {
		void onFilter(FilterDialog dlg, Common_Data_Map selectedItem);
	}

	protected OnFilterListener listener;
	private final FrameLayout filterViewParent;
	private Object tag;

	public FilterDialog(Activity act) {
		super(act);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		filterViewParent = new FrameLayout(act);
		setContentView(filterViewParent);
		setCanceledOnTouchOutside(true);
	}

	public FrameLayout getFilterViewParent() {
		return filterViewParent;
	}

	public void setFilterView(View view) {
		filterViewParent.removeAllViews();
		filterViewParent.addView(view);
	}

	public void setOnFilterListener(OnFilterListener listener) {
		this.listener = listener;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Shows the panel at the full width of the screen, its top at the bottom of anchor.
	 */
	public void show(View anchor) {
		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = 0;
		lp.y = loc[1] + anchor.getHeight();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		show();
	}
}
