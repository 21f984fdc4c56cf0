/*
 * Tile that shows a remote image and a title, and opens a link when the image is tapped. The
 * constructors inflate nothing, so the children must already be in the view. initview must run
 * before setTitle or setImg, because it fills the fields those methods use.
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

public class Item_more extends LinearLayout {
	private String androidUrl;
	private MImageView img;
	TextView title;

	public Item_more(Context context) {
		super(context);
	}

	public Item_more(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initview() {
		this.img = ((MImageView) findViewById(R.more.img));
		this.title = ((TextView) findViewById(R.more.title));
		this.img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// An empty URL turns the tap into a no-op, so no view intent is started.
				if(!androidUrl.equals("")){
				Uri uri;uri = Uri.parse(androidUrl);
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(downloadIntent);
				}
			}
		});
	}

	public void setTitle(String titleStr) {
		this.title.setText(titleStr);
	}

	public void setImg(String imgurl) {
		this.img.setObj(imgurl);
		this.img.setType(9);
	}

	/**
	 * Only stored here and read again on each tap, so a later call changes where the next tap
	 * goes.
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.androidUrl = downloadUrl;
	}

}
