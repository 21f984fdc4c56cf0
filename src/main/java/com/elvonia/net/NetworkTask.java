package com.elvonia.net;

import com.android.volley.Request;

/**
 * Network work that RequestManager runs on the request queue and a screen can cancel.
 */
public interface NetworkTask {

	/** The Volley request that does the work and reports to callback. */
	Request<?> toVolleyRequest(RequestCallback callback);

	void cancel();
}
