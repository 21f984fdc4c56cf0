package com.elvonia.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, shared by both request stacks and the image loaders.
 */
public class VolleyRequestQueue {
	private static RequestQueue queue;

	public static RequestQueue instance(Context context) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}
}
