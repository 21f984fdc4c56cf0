/*
 * Horizontal row of an image and a title, inflated from its own layout in the constructor. update
 * fills both from a category entry and stores the entry's URL in the public urlSchema field for
 * the owner to read, for example in a click handler.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;

public class MainCategoryItem extends LinearLayout {

	private MImageView image;

	private TextView title;

	public MainCategoryItem(Context context) {
		this(context, null, 0);
	}

	public MainCategoryItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainCategoryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflatView();
	}

	/**
	 * Picture, title and link are replaced together, so a reused item does not keep the previous
	 * category's URL.
	 */
	public void update(TczV5_Data_HomeLists.Category category) {
		image.setObj(category.image);
		title.setText(category.title);
		urlSchema = category.url;
	}

	/**
	 * Changes the picture only; urlSchema keeps whatever update last set.
	 */
	public void setImage(int id) {
		image.setImageResource(id);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public String urlSchema;

	@Override
	protected void onFinishInflate() {
		// Forces horizontal orientation whatever the XML says.
		if(getOrientation()!=LinearLayout.HORIZONTAL)setOrientation(LinearLayout.HORIZONTAL);
		
		image = (MImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.title);
	}

	private void inflatView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.widget_maincategoryitem, this, true);
	}

}
