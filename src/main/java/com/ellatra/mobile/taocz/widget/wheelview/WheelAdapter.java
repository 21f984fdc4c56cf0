package com.ellatra.mobile.taocz.widget.wheelview;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {
	int getItemsCount();

	/**
	 * The text of the item at index, or null when index is out of range.
	 */
	String getItem(int index);
}
