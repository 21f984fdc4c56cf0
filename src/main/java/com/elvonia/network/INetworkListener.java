package com.elvonia.network;

import org.json.JSONObject;

/**
 * Listener of the older JSON requests (HttpService): one of the two is called once per request.
 */
public interface INetworkListener {

	void onSuccess(BaseRequest request, JSONObject response);

	void onFailed(BaseRequest request, String message);
}
