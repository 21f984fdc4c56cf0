/*
 * Tests the goods list tab of MainActivity against a fresh ShopServer, with store 11 selected, no
 * cart counts left over and user 1001 signed in. One test opens a category link and checks the
 * category column, the goods rows, adding to the cart and the title bar's search icon. The other
 * moves goods between stores, opens a category of store 11, then chooses another city from the
 * home tab's dialog and checks that the list switches to store 21's categories with the first one
 * highlighted.
 */
package com.elvonia.mobile.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvonia.mobile.business.home.HomeFragment;
import com.elvonia.mobile.business.main.MainActivity;
import com.elvonia.mobile.business.main.MainActivityTest;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		ScreenInfo.setStoreId("11");
		// the cart counts of an earlier test in this JVM
		ScreenInfo.getCart().clear();
		// Adding from the list needs a signed-in user; its server cart is read back as
		// carts.get("1001").
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession", 0)
				.edit().putString("userId", "1001").commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void categoryLinkListsTheStoresGoodsByCategoryAndAddsToTheCart() throws Exception {
		Intent link = IntentFactory.categoryGoodsListById(2, "新鲜水果").toIntent();
		// The category link resolves to MainActivity, which shows the goods list tab.
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		// The view is null until the goods fragment has been laid out, so it is checked before the
		// adapter is read.
		FreshApp.idleUntil(() -> main.findViewById(R.id.goods_list_item) != null
				&& ((StickyListHeadersListView) main.findViewById(R.id.goods_list_item)).getAdapter().getCount() == 4);
		StickyListHeadersListView goods = (StickyListHeadersListView) main.findViewById(R.id.goods_list_item);
		ListView categories = (ListView) main.findViewById(R.id.goods_list_cate);
		// store 11: 海鲜水产 (two goods), 新鲜水果 (one goods in two specs); the linked one is chosen
		assertEquals(2, categories.getAdapter().getCount());
		// K1 is the highlight colour; only the linked category, at position 1, carries it.
		int highlight = main.getResources().getColor(R.color.K1);
		assertEquals(highlight, ((TextView) categories.getAdapter().getView(1, null, categories)).getCurrentTextColor());
		assertTrue(highlight != ((TextView) categories.getAdapter().getView(0, null, categories)).getCurrentTextColor());
		assertEquals("新鲜水果", ((TextView) categories.getAdapter().getView(1, null, categories)).getText().toString());

		// The sticky-header list's rows are built against its wrapped ListView.
		View row = goods.getAdapter().getView(0, null, goods.getWrappedList());
		assertEquals("冷冻大虾 500g", ((TextView) row.findViewById(R.id.goods_list_item_title)).getText().toString());
		row.findViewById(R.id.goods_list_item_btn_plus).performClick();
		// Waits on the local cart count first; the server's count is then asserted directly.
		FreshApp.idleUntil(() -> ScreenInfo.getCart().getCount("1011") == 1);
		assertEquals(1, server.state.carts.get("1001").getInt("1011"));

		// the title bar's icon opens the search
		for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
			if (tab instanceof GoodsListFragment) tab.getView().findViewById(R.id.img_my).performClick();
		}
		assertEquals("elvonia://searchgoodslist", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void aStoreChangeOpensTheNewStoresGoodsAtTheirFirstCategory() throws Exception {
		// store 11 carries 粮油副食 as its third category; store 21 海鲜水产 and 新鲜水果
		server.state.find("goods", "id", "301").put("storeId", "11");
		server.state.find("goods", "id", "102").put("storeId", "21");
		server.state.find("goods", "id", "202").put("storeId", "21");
		final MainActivity main = MainActivityTest.start(36.6190, 114.4950, "elvonia://categorygoodslist?id=3&name=粮油副食");
		final ListView categories = (ListView) main.findViewById(R.id.goods_list_cate);
		// Three categories of store 11 show that the store's goods list has loaded.
		FreshApp.idleUntil(() -> categories.getAdapter().getCount() == 3);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
			if (tab instanceof HomeFragment) tab.getView().findViewById(R.id.home_title_left).performClick();
		}
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_choose_city);
		// Position 1 is the second city in the dialog; the wait below shows that it leads to store
		// 21.
		cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
		// Both conditions are awaited, because the store id can change before the category list is
		// reloaded.
		FreshApp.idleUntil(() -> "21".equals(ScreenInfo.getStoreId()) && categories.getAdapter().getCount() == 2);
		// The linked category 3 is not among store 21's categories, so the highlight falls on
		// position 0.
		assertEquals(main.getResources().getColor(R.color.K1),
				((TextView) categories.getAdapter().getView(0, null, categories)).getCurrentTextColor());
	}
}
