package com.elvonia.net;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.elvonia.network.VolleyRequestQueue;

/**
 * Sets up image loading: images are downloaded on the app's request queue, which this returns.
 */
public class ImageConfig {

	public static RequestQueue init(Application application) {
		return VolleyRequestQueue.instance(application);
	}
}
