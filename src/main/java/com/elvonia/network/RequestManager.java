package com.elvonia.network;

import android.content.Context;

/**
 * The request manager under its other package name: com.elvonia.net.RequestManager.
 */
public class RequestManager {

	public static com.elvonia.net.RequestManager getInstance(Context context) {
		return com.elvonia.net.RequestManager.getInstance(context);
	}
}
