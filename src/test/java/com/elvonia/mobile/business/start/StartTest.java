/*
 * Robolectric tests for the start-up flow: the first-use guide FirstUseAct, then SplashActivity,
 * which fetches the configuration and opens the main tabs. splash() checks that an intent targets
 * SplashActivity, runs it, and waits until it finishes. The first test also covers a second start
 * with the server stopped: the guide is skipped and the saved configuration still leads to the
 * main tabs. The second covers a first start with no server, where the splash closes without a
 * configuration.
 */
package com.elvonia.mobile.business.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.elvonia.mobile.common.ScreenInfo;
import com.ellatra.mobile.taocz.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the splash started by intent until it opens the next screen or closes. */
	private ActivityController<SplashActivity> splash(Intent intent) {
		// The guide and the second start both hand over through this intent, so it must target
		// SplashActivity.
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
		// Waits until the splash either opens the next screen or closes itself.
		FreshApp.idleUntil(() -> splash.get().isFinishing());
		return splash;
	}

	@Test
	public void guideLeadsToSplashWhichFetchesConfigurationAndOpensMain() {
		FirstUseAct guide = Robolectric.buildActivity(FirstUseAct.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		assertEquals(4, pages.getAdapter().getCount());
		// The start button sits on the last of the 4 pages, index 3.
		pages.setCurrentItem(3);
		guide.findViewById(R.id.splash_btn).performClick();

		SplashActivity splash = splash(shadowOf(guide).getNextStartedActivity()).get();
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals("elvonia://main", main.getDataString());
		// The first request the server records is the configure GET.
		assertTrue(server.calls().get(0).startsWith("GET /index.php?act=configure&app=api.configure&"));
		assertEquals("邯郸", ScreenInfo.getConfigManager().getConfiguration().cityList.get(0).cityName);

		// A second start skips the guide; with the server gone, the saved configuration still
		// leads on to the main tabs once the splash time is up.
		server.stop();
		FirstUseAct again = Robolectric.buildActivity(FirstUseAct.class).setup().get();
		// The guide finishes at once on a second start and starts the splash.
		assertTrue(again.isFinishing());
		ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class,
				shadowOf(again).getNextStartedActivity()).setup();
		// The toast shows the configuration fetch failed with the server stopped.
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// Nothing opens before the splash time is up.
		assertNull(shadowOf(second.get()).getNextStartedActivity());
		// Advancing the main looper by 5 seconds lets the delayed start of the main tabs run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("elvonia://main", shadowOf(second.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void splashWithoutServerShowsFailureAndCloses() {
		server.stop();
		// With no server and no saved configuration, the splash shows the failure toast and closes
		// without opening anything.
		SplashActivity splash = splash(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class)).get();
		assertEquals("无法连接服务器，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(ScreenInfo.getConfigManager().getConfiguration());
	}
}
