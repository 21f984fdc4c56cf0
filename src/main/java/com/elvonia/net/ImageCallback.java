package com.elvonia.net;

import android.graphics.Bitmap;

/**
 * Result of an image download (RequestManager.execute(ImageRequest, ...)).
 */
public interface ImageCallback {

	void onSuccess(ImageRequest request, Bitmap bitmap);

	void onFailure(ImageRequest request, String error);
}
