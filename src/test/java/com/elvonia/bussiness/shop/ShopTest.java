/*
 * Exercises the shop main screen, its send-to row and the shop list through Robolectric against a
 * ShopServer started fresh for each test. open() builds ShopMainActivity from LKIntentFactory's
 * main-shop intent and returns once its root view is visible. header() returns the first adapter
 * view of a page's HeaderGridView, which the tests read for the shop name, the address tip and the
 * type tabs. Tests that cross screens take the intent the first activity started, build the next
 * activity from it, and hand that activity's result back with receiveResult. The teardown clears
 * two process-wide values, F.USER_ID and the baidu.location system property, before it stops the
 * server.
 */
package com.elvonia.bussiness.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.business.address.AddressActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.widget.HeaderGridView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_RGCShop;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
	}

	@After
	public void stopServer() {
		F.USER_ID = "";
		System.clearProperty("baidu.location");
		server.stop();
	}

	/**
	 * Returns only once the root view is visible, so callers can read the fragments' views
	 * straight away.
	 */
	private static ShopMainActivity open() {
		ShopMainActivity act = Robolectric.buildActivity(ShopMainActivity.class,
				LKIntentFactory.geneMainShopBuilder().build()).setup().get();
		final View root = act.findViewById(R.id.root);
		FreshApp.idleUntil(() -> root.getVisibility() == View.VISIBLE);
		return act;
	}

	/**
	 * Each call asks the grid's adapter for position 0 again rather than keeping a view, so a test
	 * that calls it after a change reads the header as it is now.
	 */
	private static View header(Fragment page) {
		HeaderGridView grid = (HeaderGridView) page.getView().findViewById(R.id.gridview);
		return grid.getAdapter().getView(0, null, grid);
	}

	@Test
	public void convenienceStoreShowsItsShopAndGoodsWhichAddToTheCart() {
		ShopMainActivity act = open();
		final ShopMainSwiftSendFragment swift = (ShopMainSwiftSendFragment) act.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_swiftsend);
		// only the first tab's page shows
		assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fragment_userfetch).isHidden());
		HeaderGridView grid = (HeaderGridView) swift.getView().findViewById(R.id.gridview);
		View header = header(swift);
		assertEquals("丛台便利店", ((TextView) header.findViewById(R.id.text_name)).getText().toString());
		// the goods of the first type, 海鲜水产, below the header row
		FreshApp.idleUntil(() -> swift.listGoods.size() >= 2);
		// The header spans a whole row, so the first goods item sits at the index equal to the
		// column count; with two columns that is position 2.
		View goods = grid.getAdapter().getView(grid.getNumColumnsCompatible(), null, grid);
		assertEquals("冷冻大虾", ((TextView) goods.findViewById(R.id.name)).getText().toString());
		// the card on screen bound again to goods without a picture shows none
		final View card = grid.getChildAt(grid.getNumColumnsCompatible());
		final ImageView picture = (ImageView) card.findViewById(R.id.image);
		FreshApp.idleUntil(() -> picture.getDrawable() != null);
		// Blanking the second item's image and binding the same card to it checks that a reused
		// card drops the earlier picture instead of keeping it.
		swift.listGoods.get(1).image = "";
		grid.getAdapter().getView(grid.getNumColumnsCompatible() + 1, card, grid);
		assertNull(picture.getDrawable());

		// u1 is registered on the server with an empty record and made the app's user, so the cart
		// click is sent on u1's behalf.
		server.state.users.put("u1", new JSONObject());
		F.USER_ID = "u1";
		goods.findViewById(R.id.img_cart).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
		// After one click the server's cart for u1 counts exactly 1 under goods id 1011.
		assertEquals(1, server.state.carts.get("u1").optInt("1011"));
	}

	@Test
	public void theAddressChosenShowsInTheSendToRowWithTheStoreNearestIt() {
		// the device in 邯郸, the city the address screen searches
		System.setProperty("baidu.location", "36.6183,114.4946,河北省,邯郸市,丛台区,丛台路18号");
		// The configuration lists 邯郸 under id 0310 as its only city.
		RegionInfoPlusCityIdAndName city = new RegionInfoPlusCityIdAndName();
		city.cityId = "0310";
		city.cityName = "邯郸";
		Configuration configuration = new Configuration();
		configuration.cityList = Collections.singletonList(city);
		ScreenInfo.getConfigManager().setConfiguration(configuration);
		ShopMainActivity act = open();
		Fragment swift = act.getSupportFragmentManager().findFragmentById(R.id.fragment_swiftsend);
		// signed out, the row signs in first, then goes on to the address screen
		header(swift).findViewById(R.id.cont_item).performClick();
		LoginWebViewAct login = Robolectric.buildActivity(LoginWebViewAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		WebView page = (WebView) login.findViewById(R.id.webview);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "js://loginSuccess?username=13800000000&userid=u1");
		ShadowLooper.idleMainLooper();
		// The chooser was started for a result, so its intent is kept to pair with the chooser's
		// outcome in receiveResult.
		Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
		AddressActivity choose = Robolectric.buildActivity(AddressActivity.class, new Intent(chooser)).setup().get();
		final TextView cityTitle = (TextView) choose.findViewById(R.id.choose_address_title);
		// The test waits until the title shows 邯郸 before typing, so the search runs within that
		// city.
		FreshApp.idleUntil(() -> "邯郸".equals(cityTitle.getText().toString()));
		((EditText) choose.findViewById(R.id.address_header_edit_search)).setText("中华南大街");
		final ListView list = (ListView) choose.findViewById(R.id.home_address_list);
		FreshApp.idleUntil(() -> list.getAdapter().getCount() > 1);
		// Position 0 of the result list is a header, so position 1 is the first place found.
		list.getAdapter().getView(1, null, list).performClick();
		shadowOf(act).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		final TextView name = (TextView) header(swift).findViewById(R.id.text_name);
		// Handing back 中华南大街66号 makes the page look up the store for it, so the header's name
		// changes to 邯山生鲜店 and its tip shows the chosen address.
		FreshApp.idleUntil(() -> "邯山生鲜店".equals(name.getText().toString()));
		assertEquals("送 至:中华南大街66号", ((TextView) header(swift).findViewById(R.id.text_tip)).getText().toString());
	}

	@Test
	public void shopListHandsTheChoiceBackAndAShopWithNoGoodsOpensEmpty() {
		ShopMainActivity main = open();
		Fragment fetch = main.getSupportFragmentManager().findFragmentById(R.id.fragment_userfetch);
		// The second tab's row opens the shop list for a result rather than switching shops in
		// place.
		header(fetch).findViewById(R.id.cont_item).performClick();
		Intent link = shadowOf(main).getNextStartedActivityForResult().intent;
		ShopListActivity act = Robolectric.buildActivity(ShopListActivity.class, new Intent(link)).setup().get();
		// The list is looked up by android.R.id.list first, and otherwise taken from the layout
		// through findList.
		final ListView list = (ListView) act.findViewById(android.R.id.list) != null
				? (ListView) act.findViewById(android.R.id.list) : findList(act);
		FreshApp.idleUntil(() -> list.getAdapter().getCount() > 1);
		// with no city chosen all shops are the nearest, under one header
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(3, null, list);
		// The click hands back the chosen shop in the shop extra with RESULT_OK, for the caller to
		// show.
		list.performItemClick(row, 3, 3);
		Intent back = shadowOf(act).getResultIntent();
		assertEquals("长安便利店", ((TczV5_Data_RGCShop.Shop) back.getSerializableExtra("shop")).name);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

		// it has no goods types: the page shows it with no tabs and no goods
		shadowOf(main).receiveResult(link, Activity.RESULT_OK, back);
		View header = header(fetch);
		assertEquals("长安便利店", ((TextView) header.findViewById(R.id.text_name)).getText().toString());
		// A shop with no goods types gives the header's content no tab views.
		assertEquals(0, ((ViewGroup) header.findViewById(R.id.content)).getChildCount());
		HeaderGridView grid = (HeaderGridView) fetch.getView().findViewById(R.id.gridview);
		// The grid holds exactly one row of columns, the header row, so no goods follow it.
		assertEquals(grid.getNumColumnsCompatible(), grid.getAdapter().getCount());
	}

	/**
	 * Fallback for a list without the android.R.id.list id: it is the child at index 1 of the
	 * title bar's parent.
	 */
	private static ListView findList(ShopListActivity act) {
		return (ListView) ((android.view.ViewGroup) act.getTitleBar().getParent()).getChildAt(1);
	}
}
