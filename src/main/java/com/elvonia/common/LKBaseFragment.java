/*
 * Base fragment that sends JSON requests through the shared HttpService and cancels the ones still
 * reachable when the fragment is destroyed.
 */
package com.elvonia.common;

import android.app.Fragment;

import com.elvonia.network.HttpService;
import com.elvonia.network.INetworkListener;
import com.elvonia.network.LKJsonRequest_Taocz;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LKBaseFragment extends Fragment {
	protected ArrayList<WeakReference<LKJsonRequest_Taocz>> listJsonRequest;

	/**
	 * 发送JSON请求
	 */
	protected void sendJsonRequest(LKJsonRequest_Taocz request,
			INetworkListener listener) {
		if (listJsonRequest == null) {
			listJsonRequest = new ArrayList<WeakReference<LKJsonRequest_Taocz>>();
		}
		// Only a weak reference is held, so tracking a request does not keep it alive, and
		// collected requests are skipped in onDestroy.
		WeakReference<LKJsonRequest_Taocz> weakRequest = new WeakReference<LKJsonRequest_Taocz>(
				request);
		// Entries are never removed, so the list grows by one for each request sent.
		listJsonRequest.add(weakRequest);
		HttpService.instance().sendJsonRequest(request, listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listJsonRequest != null) {
			for (WeakReference<LKJsonRequest_Taocz> weak : listJsonRequest) {
				LKJsonRequest_Taocz request = weak.get();
				if (request != null) {
					request.cancel();
				}
			}
		}
	}
}
