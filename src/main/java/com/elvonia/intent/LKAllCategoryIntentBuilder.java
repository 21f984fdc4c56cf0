/*
 * Creates or wraps an intent for the all-category link and carries the category list as an extra.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;

import java.util.ArrayList;

public class LKAllCategoryIntentBuilder extends LKIntentBuilder {

	public LKAllCategoryIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://allcategory"));
	}
	
	public LKAllCategoryIntentBuilder(Intent in) {
		intent = in;
	}
	
	public LKAllCategoryIntentBuilder setAllCategory(ArrayList<TczV5_Data_HomeLists.Category> lst) {
		// The list is stored under allCategory and read back by getAllCategory with
		// getSerializableExtra.
		intent.putExtra("allCategory", lst);
		return this;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<TczV5_Data_HomeLists.Category> getAllCategory() {
		// Returns null when the extra is missing; the cast to the element type is not checked.
		return (ArrayList<TczV5_Data_HomeLists.Category>)intent.getSerializableExtra("allCategory");
	}
}
