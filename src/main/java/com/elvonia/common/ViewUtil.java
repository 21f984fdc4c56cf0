/*
 * Helpers that set a view's visibility and enabled state.
 */
package com.elvonia.common;

import android.view.View;

public class ViewUtil {

	public static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}
	
	public static void showView(View view, boolean show)
	{
		if(show){
			showView(view);
		}
		else
		{
			hideView(view);
		}
	}

	/**
	 * Hiding defaults to INVISIBLE, which keeps the view's layout space; passing true uses GONE,
	 * which frees that space.
	 */
	public static void hideView(View view) {
		hideView(view,false);
	}
	public static void hideView(View view,boolean gone) {
		if(gone){
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.INVISIBLE);
		}
	}
	public static void enableView(View view)
	{
		view.setEnabled(true);
	}
	public static void disableView(View view)
	{
		view.setEnabled(false);
	}
	
	public static boolean isShow(View view)
	{
		// Checks only this view's own flag, so a visible view inside a hidden parent still counts
		// as shown.
		return view.getVisibility() == View.VISIBLE;
	}
}
