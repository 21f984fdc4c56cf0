/*
 * Shows an image fetched through Volley with the shared loader from VolleyImageLoader. It also
 * remembers the last URL for getUrl and keeps a flag, set and cleared by the window attach and
 * detach callbacks, that setUrl reads.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elvonia.network.VolleyImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class LKNetworkImageView extends NetworkImageView {

	public LKNetworkImageView(Context context) {
		this(context, null);
	}

	public LKNetworkImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LKNetworkImageView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	private String url;

	/**
	 * The URL is stored before the load starts, so getUrl returns it while the request is still
	 * pending. invalidate runs only while the view is not attached to a window.
	 */
	public void setUrl(final String url) {
		this.url = url;
		super.setImageUrl(url, VolleyImageLoader.imageLoader());
		if (!attatched) {
			invalidate();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attatched = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attatched = false;
	}
	
	private boolean attatched;

	public String getUrl() {
		return url;
	}
}
