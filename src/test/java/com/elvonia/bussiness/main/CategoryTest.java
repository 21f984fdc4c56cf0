/*
 * Tests of the category screens with a ShopServer per test. The category list loads from the
 * server and opens the goods list of a sub-category. The all-categories grid opens either the
 * goods list or a store page by category type. The nearby-stores fragment loads the stores of the
 * current city. A home category that needs a login opens the login page, and then its web page
 * once the login broadcast arrives.
 */
package com.elvonia.bussiness.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.elvonia.common.CityManager;
import com.elvonia.intent.LKIntentFactory;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.TczV5_SearchList;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;
import com.ellatra.mobile.taocz.jsonclass.Index_Data_Category;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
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
	public void categoryListShowsTheServersCategoriesAndOpensTheGoodsOfOne() {
		CategoryListActivity act = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.list);
		// The list fills after the server replies, and the wait is for its three rows.
		FreshApp.idleUntil(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		Button sub = (Button) row.findViewById(R.id.cateBtn1);
		assertEquals("新鲜水果", sub.getText().toString());
		// Row 1 has one sub-category, so its second button is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.cateBtn2).getVisibility());

		sub.performClick();
		Intent goods = shadowOf(act).getNextStartedActivity();
		assertEquals(TczV5_SearchList.class.getName(), goods.getComponent().getClassName());
		// The category id travels as an int extra. 0 is only the default used when it is missing.
		assertEquals(2, goods.getIntExtra("categoryid", 0));
	}

	@Test
	public void allCategoriesOpenTheScreenOfTheirType() throws Exception {
		ArrayList<TczV5_Data_HomeLists.Category> all = new ArrayList<TczV5_Data_HomeLists.Category>();
		// Type 1 opens the goods list, and type 3 opens a store page whose storeid is the category
		// id "11".
		all.add(new TczV5_Data_HomeLists.Category(new JSONObject("{id:'1',title:'海鲜水产',type:'1'}")));
		all.add(new TczV5_Data_HomeLists.Category(new JSONObject("{id:'11',title:'丛台便利店',type:'3'}")));
		Intent intent = LKIntentFactory.geneAllCategoryIntentBuilder().setAllCategory(all).build();
		AllCategoryActivity act = Robolectric.buildActivity(AllCategoryActivity.class, intent).setup().get();
		GridView grid = (GridView) act.findViewById(R.id.gridview);

		// A null view is passed because only the grid's item click listener is needed.
		grid.performItemClick(null, 0, 0);
		assertEquals(TczV5_SearchList.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(null, 1, 1);
		Intent store = shadowOf(act).getNextStartedActivity();
		assertEquals("elvonia://storedetail", store.getDataString());
		assertEquals("11", store.getStringExtra("storeid"));
	}

	@Test
	public void nearbyStoresShowTheStoresOfTheCity() {
		Common_Data_City city = new Common_Data_City();
		city.id = "0310";
		city.name = "邯郸市";
		// The city is set before the fragment is created, so the fragment asks for the stores of
		// 0310.
		CityManager.instance().updateCity(city);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final MainStoreFragment stores = new MainStoreFragment();
		// commitNow attaches the fragment straight away, so getView() is not null below.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, stores).commitNow();
		// The wait is for the fragment's view to be visible, which the test takes as the stores
		// having loaded.
		FreshApp.idleUntil(() -> stores.getView().getVisibility() == View.VISIBLE);
		ListView list = (ListView) stores.getView().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void aHomeCategoryNeedingLogInOpensAfterTheLogIn() {
		Index_Data_Category cate = new Index_Data_Category();
		cate.id = server.url() + "/h5/recharge";
		cate.title = "充值";
		// For this type the category id holds the page URL that is opened after the login.
		cate.type = Index_Data_Category.INDEX_DATA_CATEGORY_TYPE_H5MustLogin;
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MainCategoryFragment home = new MainCategoryFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
		home.setCateList(Collections.singletonList(cate));
		GridView grid = (GridView) home.getView().findViewById(R.id.gridview);

		grid.performItemClick(null, 0, 0);
		// With no user signed in, the click opens the login page first.
		assertEquals("elvonia://loginweb", shadowOf(host).getNextStartedActivity().getDataString());
		// the log-in signs the user in and tells the screens
		F.USER_ID = "1001";
		host.sendBroadcast(new Intent("com.elvonia.login"));
		// Idling delivers the broadcast while USER_ID is set. It is cleared right after, so later
		// tests start signed out.
		ShadowLooper.idleMainLooper();
		F.USER_ID = "";
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals("elvonia://web", web.getDataString());
		// The web page opened is the category's own URL, kept from before the login.
		assertEquals(cate.id, web.getStringExtra("url"));
	}
}
