/*
 * Holds one process-wide instance over the app's shared Volley queue. Both execute methods only
 * enqueue work, and Volley delivers the results. The instance keeps the application context rather
 * than the caller's.
 */
package com.elvonia.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvonia.network.VolleyErrorHelper;
import com.elvonia.network.VolleyRequestQueue;

/**
 * Runs requests and image downloads on the app's Volley queue; replies come on the main thread.
 */
public class RequestManager {
	private static RequestManager instance;
	private final Context context;
	private final RequestQueue queue;

	public static RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context.getApplicationContext());
		}
		return instance;
	}

	private RequestManager(Context context) {
		this.context = context;
		queue = VolleyRequestQueue.instance(context);
	}

	public void execute(NetworkTask task, RequestCallback callback) {
		queue.add(task.toVolleyRequest(callback));
	}

	public void execute(final ImageRequest request, final ImageCallback callback) {
		// The download is scaled with CENTER_INSIDE to fit the requested width and height, where 0
		// leaves that side unlimited, and is decoded as ARGB_8888.
		queue.add(new com.android.volley.toolbox.ImageRequest(request.url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				callback.onSuccess(request, bitmap);
			}
		}, request.width, request.height, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
				new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure is turned into text by the same helper the JSON requests use, with the
				// application context.
				callback.onFailure(request, VolleyErrorHelper.getMessage(error, context));
			}
		}));
	}
}
