/*
 * Builds a Volley ImageLoader on the shared request queue, caching bitmaps by URL, and hands it
 * out statically; call init before imageLoader(), which returns null until then.
 */
package com.elvonia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The Volley image loader of the network image views, with a small in-memory bitmap cache.
 */
public class VolleyImageLoader {
	private static ImageLoader imageLoader;

	public static void init(Context context) {
		// An LruCache without a sizeOf override counts entries, so this holds at most 40 bitmaps
		// whatever their byte size.
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
		imageLoader = new ImageLoader(VolleyRequestQueue.instance(context), new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public static ImageLoader imageLoader() {
		return imageLoader;
	}
}
