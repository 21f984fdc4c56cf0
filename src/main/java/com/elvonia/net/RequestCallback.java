package com.elvonia.net;

import com.elvonia.network.BaseRequest;

/**
 * Result of one request of either stack: exactly one of the two is called, on the main thread.
 * The request is passed as com.elvonia.network.BaseRequest, the root of every request class.
 */
public interface RequestCallback<T> {

	void onSuccess(BaseRequest request, T data);

	/**
	 * errorCode is the response's "code" when the server answered, else the HTTP status, or -1
	 * when no answer came.
	 */
	void onFailure(BaseRequest request, int errorCode, String message);
}
