/*
 * Drives the app from its splash screen into MainActivity against a local ShopServer and checks
 * what the home, goods, cart and member tabs show for a chosen place. Each test starts a fresh
 * server and points the app at it first. start stores the place in ScreenInfo, runs the splash
 * until it finishes and builds MainActivity from the intent the splash started. The static helper
 * texts is also called from the cart tests.
 */
package com.elvonia.mobile.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvonia.mobile.business.start.SplashActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.AddressInfo;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

	/** The texts shown under view. */
	public static List<String> texts(View view, List<String> into) {
		// Collects depth first in child order, and only TextViews that are shown and hold text
		// count. Shown means the view and all its ancestors are visible and attached to a window,
		// so a hidden or empty TextView adds nothing.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		// Returns the list it was given, so callers can pass a fresh ArrayList inline and compare
		// the result directly.
		return into;
	}

	/** From the splash to the main tabs, with the place last picked at latitude, longitude. */
	public static MainActivity start(double latitude, double longitude) {
		return start(latitude, longitude, null);
	}

	/** The same, the splash's link replaced by link when one is given. */
	public static MainActivity start(double latitude, double longitude, String link) {
		// The place is in ScreenInfo before the splash is built; address and city id are fixed,
		// and only latitude and longitude vary between tests.
		AddressInfo place = new AddressInfo();
		place.address = "丛台路20号";
		place.cityId = "0310";
		place.latitude = String.valueOf(latitude);
		place.longitude = String.valueOf(longitude);
		ScreenInfo.setAddress(place);
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
		// The splash's next started activity is read only once it finishes, so the intent taken is
		// the one it moved on to.
		FreshApp.idleUntil(() -> splash.isFinishing());
		Intent main = shadowOf(splash).getNextStartedActivity();
		if (link != null) {
			main.setData(Uri.parse(link));
		}
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** The texts of the home feed, laid out whole. */
	public static List<String> feed(MainActivity main) {
		// Waits until the fragment has made the RecyclerView and its adapter holds at least one
		// item; the view is looked up again below because the lambda's local is not visible
		// outside it.
		FreshApp.idleUntil(() -> {
			RecyclerView feed = (RecyclerView) main.findViewById(R.id.home_recycler);
			return feed != null && feed.getAdapter().getItemCount() > 0;
		});
		RecyclerView feed = (RecyclerView) main.findViewById(R.id.home_recycler);
		// Without a measure and layout the RecyclerView has no laid-out children; an exact 480 by
		// 20000 box lets it bind every row of a short feed, so texts sees the whole feed.
		feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		feed.layout(0, 0, 480, 20000);
		return texts(feed, new ArrayList<String>());
	}

	static TabHost tabs(MainActivity main) {
		return (TabHost) main.findViewById(android.R.id.tabhost);
	}

	/** A tap on the tab at index. */
	static void tap(MainActivity main, int index) {
		tabs(main).getTabWidget().getChildTabViewAt(index).performClick();
		// Running the main looper's pending tasks lets work posted by the tab change finish before
		// the caller checks the screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void startReachesTheTabsWhoseHomeShowsTheFeedOfTheStoreServingThePlace() {
		MainActivity main = start(36.6190, 114.4950);
		FreshApp.idleUntil(() -> "11".equals(ScreenInfo.getStoreId()));
		// the goods of store 11 by category floor; store 12's goods are not in it
		assertEquals(Arrays.asList("海鲜水产", "更多", "冷冻大虾", "  限购5件  ", "39.90", "￥49.90", "鲜活鲫鱼", "18.80",
				"￥22.00", "新鲜水果", "更多", "红富士苹果", "25.00", "￥32.00"), feed(main));
		assertTrue(texts(main.findViewById(R.id.fragment_title_bar_home), new ArrayList<String>()).contains("丛台路20号"));
		// the home pages: the feed, then one page per activity of the server
		assertEquals(Arrays.asList("首页", "水果满减"), texts(main.findViewById(R.id.home_tab), new ArrayList<String>()));
	}

	@Test
	public void eachTabShowsItsFirstScreen() {
		final MainActivity main = start(36.6190, 114.4950);
		FreshApp.idleUntil(() -> "11".equals(ScreenInfo.getStoreId()));
		tap(main, 1);
		FreshApp.idleUntil(() -> texts(main.findViewById(R.id.goods_list_cate), new ArrayList<String>()).size() == 2);
		assertEquals(Arrays.asList("海鲜水产", "新鲜水果"), texts(main.findViewById(R.id.goods_list_cate), new ArrayList<String>()));
		tap(main, 2);
		// No user is signed in here, so the cart tab is expected to show the sign-in prompt toast
		// while its title bar still shows the cart title.
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(main.findViewById(R.id.fragment_title_bar_cart), new ArrayList<String>()).contains("购物车"));
		tap(main, 3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.login_btn).isShown());
	}

	@Test
	public void withNoStoreServingThePlaceGoodsAndCartLeadBackHome() {
		MainActivity main = start(30.0, 110.0);
		FreshApp.idleUntil(() -> "-1".equals(ScreenInfo.getStoreId()));
		tap(main, 1);
		// Tabs 1 and 2 need a serving store, so with store id -1 each tap leaves tab 0 selected,
		// and the goods tap shows a toast asking for a served address.
		assertEquals(0, tabs(main).getCurrentTab());
		assertEquals("请先选择开通地址", ShadowToast.getTextOfLatestToast());
		tap(main, 2);
		assertEquals(0, tabs(main).getCurrentTab());
	}
}
