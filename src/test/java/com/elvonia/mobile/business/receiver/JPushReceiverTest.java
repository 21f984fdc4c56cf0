/*
 * Robolectric tests for JPushReceiver against a local ShopServer. deliver() first checks that the
 * manifest routes the intent's action to JPushReceiver, then calls onReceive directly with the
 * application context. One test checks that a registration id reaches the server as the device's
 * push token. The other checks that opening a notification starts the link in its extras.
 */
package com.elvonia.mobile.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.elvonia.mobile.common.ScreenInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
	private ShopServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Delivers intent as Android would: to the receiver the manifest declares for its action. */
	private void deliver(Intent intent) {
		// setPackage limits the query to this app's receivers, and the first match must be
		// JPushReceiver.
		List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent.setPackage(app.getPackageName()), 0);
		assertEquals(JPushReceiver.class.getName(), found.get(0).activityInfo.name);
		// A new receiver instance is invoked directly, so no broadcast is dispatched.
		new JPushReceiver().onReceive(app, intent);
	}

	@Test
	public void registrationIdIsSentAsThePushToken() {
		deliver(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-1"));
		// The server keys push tokens by the device's openId.
		String openId = ScreenInfo.getDeviceInfo().getOpenId();
		// The token is uploaded asynchronously, so this waits for it.
		FreshApp.idleUntil(() -> server.state.pushTokens.containsKey(openId));
		assertEquals("rid-1", server.state.pushTokens.get(openId).optString("token"));
	}

	@Test
	public void openedNotificationOpensItsLink() {
		// The extras JSON carries the link to open under the key "scheme".
		deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"scheme\":\"elvonia://goodsdetail?goodsId=101\"}"));
		FreshApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("elvonia://goodsdetail?goodsId=101", opened.getDataString());
		// The link is started from the application context, which Android only allows with
		// FLAG_ACTIVITY_NEW_TASK set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
