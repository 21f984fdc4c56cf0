/*
 * Checks that a ConfigureRequest sent through HttpService reaches a local ShopServer as a signed
 * GET and yields the first city name, and that the same request fails with the connection message
 * once the server stops. The listener writes its result into a one-slot array, which send() waits
 * on.
 */
package com.elvonia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvonia.request.ConfigureRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {
	/**
	 * One slot so the anonymous listener can write to it; null means no answer yet, which is why
	 * the test clears it before the second send.
	 */
	private final String[] answer = new String[1];

	private void send(ConfigureRequest request) {
		HttpService.instance().sendJsonRequest(request, new INetworkListener() {
			@Override
			public void onSuccess(BaseRequest request, JSONObject response) {
				answer[0] = response.optJSONObject("result").optJSONArray("citylist").optJSONObject(0).optString("name");
			}

			@Override
			public void onFailed(BaseRequest request, String message) {
				answer[0] = "failed: " + message;
			}
		});
		FreshApp.idleUntil(() -> answer[0] != null);
	}

	@Test
	public void oldStackConfigureReachesServerAndFailsWithoutIt() throws Exception {
		ShopServer server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		send(new ConfigureRequest(RuntimeEnvironment.getApplication()));
		assertEquals("邯郸市", answer[0]);
		// The sign parameter must be exactly 32 lowercase hex digits and come last in the query.
		assertTrue(server.calls().get(0).matches("GET /mobileapi/api.php\\?app=configure&.*&sign=[0-9a-f]{32}"));

		server.stop();
		answer[0] = null;
		send(new ConfigureRequest(RuntimeEnvironment.getApplication()));
		assertEquals("failed: 无法连接服务器，请检查网络", answer[0]);
	}
}
