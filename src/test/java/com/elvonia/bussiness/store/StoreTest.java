/*
 * Checks the store list, the store detail screen and the store header view against a ShopServer
 * started fresh for each test. The list and detail tests build their activities from
 * LKIntentFactory intents, wait with FreshApp.idleUntil on the adapter's contents, and tell rows
 * apart by comparing adapter items with ListAdapter's DATA, EMPTY and LOADING markers. The detail
 * test also sets the goods sorters through ConfigHelper, signs u1 in, points Frame.INITCONFIG at
 * the server and clicks through the filter dialog. This teardown only stops the server, so the
 * detail test resets F.USER_ID itself.
 */
package com.elvonia.bussiness.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.common.ConfigHelper;
import com.elvonia.common.ListAdapter;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.widget.FilterDialog;
import com.elvonia.widget.ItemGoods;
import com.elvonia.widget.StoreInfoView;
import com.elvonia.widget.StoreItem;
import com.ellatra.mobile.taocz.R;

import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;
import com.ellatra.mobile.taocz.jsonclass.Configure_Data;
import com.mdx.mobile.Frame;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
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
public class StoreTest {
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

	@Test
	public void storeListShowsTheServersStoresAndOpensOne() {
		Intent intent = LKIntentFactory.geneStoreListBuilder().build();
		StoreListActivity act = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.list);
		// The wait ends either on three rows or on an EMPTY marker in the last position, so a
		// failed load also stops the wait and the count assertion then reports it.
		FreshApp.idleUntil(() -> list.getAdapter().getItem(list.getAdapter().getCount() - 1) == ListAdapter.EMPTY
				|| list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());
		StoreItem first = (StoreItem) list.getAdapter().getView(0, null, list);
		assertEquals("丛台便利店", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// calls() lists the requests the server received, and the first of them must be the store
		// list request.
		assertTrue(server.calls().get(0).contains("app=storelist"));

		list.performItemClick(first, 0, 0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals("elvonia://storedetail", detail.getDataString());

		// a searched word lists the stores that have it; the empty row of a fruitless search opens nothing
		EditText input = (EditText) act.findViewById(R.id.input);
		input.setText("丛台");
		// The search is sent on the keyboard's search action, not on each change of the text.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Waiting until the last item is no longer LOADING covers both a list of results and the
		// single EMPTY row.
		FreshApp.idleUntil(() -> list.getAdapter().getItem(list.getAdapter().getCount() - 1) != ListAdapter.LOADING);
		assertEquals(1, list.getAdapter().getCount());
		// Only 丛台便利店 matches 丛台, so the list holds one DATA row.
		assertEquals(ListAdapter.DATA, list.getAdapter().getItem(0));
		StoreItem found = (StoreItem) list.getAdapter().getView(0, null, list);
		assertEquals("丛台便利店", ((TextView) found.findViewById(R.id.title)).getText().toString());
		input.setText("无此店");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with no match leaves a single EMPTY row at position 0.
		FreshApp.idleUntil(() -> list.getAdapter().getItem(0) == ListAdapter.EMPTY);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Clicking the EMPTY row starts no activity.
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void storeDetailShowsTheStoreAndItsGoodsWhichAddToTheCart() {
		// the goods sorters the app keeps from its configuration: the categories
		Configure_Data config = new Configure_Data();
		// Ids 1 and 2 become the filter's categories, and the second, 新鲜水果, is later picked at
		// position 1.
		config.goodssorters = Arrays.asList(sorter(1, "海鲜水产"), sorter(2, "新鲜水果"));
		ConfigHelper.update(config);
		Intent intent = LKIntentFactory.geneStoreDetailBuilder().setStoreId("11").build();
		StoreDetailActivity act = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.list);
		// the store's goods (those of its first category once the store's categories are in)
		FreshApp.idleUntil(() -> list.getAdapter().getCount() >= 2
				&& list.getAdapter().getItem(list.getAdapter().getCount() - 1) == ListAdapter.DATA);
		assertEquals("丛台便利店", act.getTitleBar().getTitle().toString());
		ItemGoods goods = (ItemGoods) list.getAdapter().getView(0, null, list);
		assertEquals("冷冻大虾", ((TextView) goods.findViewById(R.id.productname)).getText().toString());

		// a signed-in user's tap on the cart button adds one to the cart on the server
		server.state.users.put("u1", new JSONObject());
		F.USER_ID = "u1";
		// The cart request goes through Frame.INITCONFIG's URL, so that is pointed at the test
		// server's /api/mobile path as well.
		Frame.INITCONFIG.setMurl(server.url() + "/api/mobile");
		goods.findViewById(R.id.cart).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// Reset before the assertions, so a failing assertion still leaves no user set for later
		// tests.
		F.USER_ID = "";
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.state.carts.get("u1").optInt("1011"));

		// 新鲜水果 chosen in the filter bar shows its goods, whatever the sorter
		act.getFragmentManager().findFragmentById(R.id.fragment_filter).getView().findViewWithTag("first").performClick();
		ListView categories = (ListView) ((FilterDialog) ShadowDialog.getLatestDialog()).getFilterViewParent().getChildAt(0);
		// A null view is enough for the item click; position 1 selects 新鲜水果.
		categories.performItemClick(null, 1, 1);
		// The wait ends on a single row that is no longer LOADING, which the next lines check is
		// the one fruit item.
		FreshApp.idleUntil(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != ListAdapter.LOADING);
		assertEquals(ListAdapter.DATA, list.getAdapter().getItem(0));
		goods = (ItemGoods) list.getAdapter().getView(0, null, list);
		assertEquals("红富士苹果", ((TextView) goods.findViewById(R.id.productname)).getText().toString());
	}

	/**
	 * Builds a category entry with only its id and name set.
	 */
	private static Common_Data_Map sorter(int id, String name) {
		Common_Data_Map m = new Common_Data_Map();
		m.id = id;
		m.name = name;
		return m;
	}

	@Test
	public void storeHeaderKeepsEveryMarkWhenTheSameStoreIsSetAgain() {
		// Setting the same store twice must not append its marks again: the info text keeps the
		// two marks joined by 、, not four.
		Common_Data_Store store = new Common_Data_Store();
		store.storemark = new ArrayList<String>(Arrays.asList("超市", "生鲜"));
		StoreInfoView header = new StoreInfoView(RuntimeEnvironment.getApplication());
		header.setStore(store);
		header.setStore(store); // set again with the same store
		assertEquals("超市、生鲜", ((TextView) header.findViewById(R.id.info)).getText().toString());
	}

	@Test
	public void anUnknownStoreShowsTheServersMessage() {
		// Id 99 is not among the server's stores, so the detail screen shows the server's message
		// as a toast.
		Intent intent = LKIntentFactory.geneStoreDetailBuilder().setStoreId("99").build();
		Robolectric.buildActivity(StoreDetailActivity.class, intent).setup();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
	}
}
