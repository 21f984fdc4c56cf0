/*
 * A product row for an order detail screen: initview binds the image, title and count views
 * already in this layout, the setters then fill them, and clicking the image opens a goods-detail
 * deep link for the stored item id.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class TczV5_Item_OrderDetails extends LinearLayout {

	MImageView img;

	TextView title, count;

	String itemid;

	public TczV5_Item_OrderDetails(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TczV5_Item_OrderDetails(Context context) {
		super(context);
	}

	/**
	 * Must run before any setter, because the setters use the fields it assigns; it inflates
	 * nothing, so the layout must already hold children with these ids.
	 */
	public void initview() {
		img = (MImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		count = (TextView) findViewById(R.id.count);

		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("elvonia://goodsdetail?id=" + itemid));
				// itemid is read when the image is clicked, so a later setItemid call still
				// applies.
				intent.putExtra("itemid", itemid);
				getContext().startActivity(intent);
			}
		});
	}

	public void setImg(Object obj) {
		img.setObj(obj);
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public void setCount(CharSequence text) {
		// Adds a multiplier prefix, so a count of 3 shows as X3.
		count.setText("X" + text);
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}
}
