package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Searches the addresses of a city that match the typed text (GET).
 */
public class SearchAddressRequest extends BaseRequest {

	public static class Input {
		/** The text to search for, already URL-encoded. */
		public String address;
		public int cityId;
	}

	public SearchAddressRequest(Context context, Input input, Class<?> resultClass) {
		super(context);
		method = 0;
		url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=searchAddress&address="
				+ input.address + "&cityId=" + input.cityId;
		setResultClass(resultClass);
	}
}
