/*
 * Tests the goods detail screen and the cart page it opens, each time against a fresh ShopServer
 * with store 11 selected. Screens are opened from links: start resolves an intent through the
 * package manager and builds whichever activity class it names, and open also waits until the
 * goods name is filled in. Sign-in is simulated by writing a user id into the UserSession
 * preferences, and serverCount reads the resulting cart back from the server. After each add
 * click, the main looper's clock is advanced by a second before the test waits on the badge or the
 * server.
 */
package com.elvonia.mobile.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.widget.HorizontalListView;
import com.ellatra.mobile.taocz.R;
import com.jauker.widget.BadgeView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// Set before any screen is built; the goods used below belong to store 11.
		ScreenInfo.setStoreId("11");
		// the cart counts of an earlier test in this JVM
		ScreenInfo.getCart().clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** As the login page leaves it. */
	private static void logIn(String userId) {
		// Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the id is stored before
		// the screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession", 0)
				.edit().putString("userId", userId).commit();
	}

	/**
	 * Fails with a NullPointerException when no activity resolves the link, and with a
	 * ClassCastException when the resolved class is not an Activity.
	 */
	private static Activity start(Intent link) throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), link).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A non-empty goods name is taken as the sign that the detail has loaded.
	 */
	private GoodsDetailActivity open(String goodsId, String specId) throws Exception {
		final GoodsDetailActivity activity = (GoodsDetailActivity) start(IntentFactory.goodsDetail(goodsId, specId).toIntent());
		FreshApp.idleUntil(() -> text(activity, R.id.goodsname).length() > 0);
		return activity;
	}

	/**
	 * Returns 0 both when the user has no server cart and, through optInt, when the spec is
	 * missing from it.
	 */
	private int serverCount(String userId, String specId) {
		return server.state.carts.containsKey(userId) ? server.state.carts.get(userId).optInt(specId) : 0;
	}

	@Test
	public void detailShowsTheGoodsAndAddsItToTheCartWhoseCountFollowsTheServer() throws Exception {
		logIn("1001");
		server.state.find("goods", "id", "102").put("categoryId", "2"); // a fruit of store 11 beside 香蕉 of store 12
		final GoodsDetailActivity activity = open("201", "2011");
		assertEquals("红富士苹果 2.5kg", text(activity, R.id.goodsname));
		assertEquals("25.00", text(activity, R.id.newprice));
		assertEquals("热销推荐", text(activity, R.id.recomed_title));
		// The hot list is asserted to have one entry, the goods 102 placed in category 2 above.
		HorizontalListView hot = (HorizontalListView) activity.findViewById(R.id.recomed_listview);
		assertEquals(1, hot.getAdapter().getCount());
		// This section fills in on its own, so it is awaited separately from the goods name.
		FreshApp.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.linear_activity)).getChildCount() == 1);

		View add = activity.findViewById(R.id.addcart);
		// The badge is found by position, as the second child of the cart image's parent, so it
		// depends on that layout order.
		final BadgeView badge = (BadgeView) ((ViewGroup) activity.findViewById(R.id.goods_cart_image).getParent()).getChildAt(1);
		add.performClick();
		// Advances the main looper's clock by a second, so any task the click posts with a delay
		// of up to a second runs before the wait starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The wait is on the badge and the server count is checked only afterwards, showing that
		// the badge follows a count that has already been stored.
		FreshApp.idleUntil(() -> badge.getBadgeCount() == 1);
		assertEquals(1, serverCount("1001", "2011"));
		add.performClick();
		FreshApp.idleUntil(() -> badge.getBadgeCount() == 2);
		assertEquals(2, serverCount("1001", "2011"));

		// a hot goods of the same store opens its own detail, the cart strip the cart page
		hot.performItemClick(hot.getChildAt(0), 0, 0);
		// The click only starts the new detail and does not build it; the intent is consumed here
		// so the cart strip's intent is the next one.
		assertEquals("elvonia://goodsdetail?id=102&specid=1021", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.cart_linear).performClick();
		Activity cartPage = start(shadowOf(activity).getNextStartedActivity());
		assertTrue(cartPage instanceof GoodsDetailCartActivity);
		// the cart: the address row, the package's header, its one line and footer
		final ListView lines = (ListView) cartPage.findViewById(R.id.list);
		// Four rows (address, package header, one goods line, footer) plus a filled price mean the
		// page has loaded.
		FreshApp.idleUntil(() -> lines.getAdapter().getCount() == 4 && text(cartPage, R.id.price).length() > 0);
		// Position 2 is the goods line, after the address row and the header.
		View line = lines.getAdapter().getView(2, null, lines);
		assertEquals("红富士苹果", ((TextView) line.findViewById(R.id.txt_goods_name)).getText().toString());
		assertEquals("2", ((TextView) line.findViewById(R.id.txt_goods_count)).getText().toString());
		// Two items at 25.00 each.
		assertEquals("￥50.00", text(cartPage, R.id.price));
	}

	@Test
	public void goodsWithoutImagesShowsAndIsAdded() throws Exception {
		logIn("1001");
		// Clears the goods' images to check that the detail still loads and can be added to the
		// cart.
		server.state.find("goods", "id", "201").put("images", new JSONArray());
		GoodsDetailActivity activity = (GoodsDetailActivity) start(IntentFactory.goodsDetail("201", "2011").toIntent());
		// the detail has come once the loading dialog is gone
		FreshApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("红富士苹果 2.5kg", text(activity, R.id.goodsname));
		assertEquals("25.00", text(activity, R.id.newprice));
		View add = activity.findViewById(R.id.addcart);
		// Being able to add the goods does not depend on it having images.
		assertTrue(add.isEnabled());
		add.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		FreshApp.idleUntil(() -> serverCount("1001", "2011") == 1);
	}

	@Test
	public void addingWhileSignedOutOpensTheLoginPage() throws Exception {
		// No logIn here, so no user id is written for this test.
		GoodsDetailActivity activity = open("101", "1011");
		activity.findViewById(R.id.addcart).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		FreshApp.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("elvonia://loginweb", shadowOf(activity).getNextStartedActivity().getDataString());
		// The refused add must not have created any cart on the server.
		assertTrue(server.state.carts.isEmpty());
	}

	@Test
	public void goodsOutOfStockCannotBeAdded() throws Exception {
		// Spec 2012 of the same goods has no stock in the server data, so the add button is
		// disabled and the stock-out mark is visible.
		GoodsDetailActivity activity = open("201", "2012");
		assertFalse(activity.findViewById(R.id.addcart).isEnabled());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stockout_mark).getVisibility());
	}
}
