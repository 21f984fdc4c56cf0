package com.elvonia.mobile.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.business.main.MainActivity;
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
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		FreshApp.idleUntil(() -> main.findViewById(R.id.goods_list_item) != null
				&& ((StickyListHeadersListView) main.findViewById(R.id.goods_list_item)).getAdapter().getCount() == 4);
		StickyListHeadersListView goods = (StickyListHeadersListView) main.findViewById(R.id.goods_list_item);
		ListView categories = (ListView) main.findViewById(R.id.goods_list_cate);
		// store 11: 海鲜水产 (two goods), 新鲜水果 (one goods in two specs); the linked one is chosen
		assertEquals(2, categories.getAdapter().getCount());
		assertTrue(categories.getAdapter().getView(1, null, categories).isSelected());
		assertEquals("新鲜水果", ((TextView) categories.getAdapter().getView(1, null, categories)).getText().toString());

		View row = goods.getAdapter().getView(0, null, goods.getWrappedList());
		assertEquals("冷冻大虾 500g", ((TextView) row.findViewById(R.id.goods_list_item_title)).getText().toString());
		row.findViewById(R.id.goods_list_item_btn_plus).performClick();
		FreshApp.idleUntil(() -> ScreenInfo.getCart().getCount("1011") == 1);
		assertEquals(1, server.state.carts.get("1001").getInt("1011"));

		// the title bar's icon opens the search
		for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
			if (tab instanceof GoodsListFragment) tab.getView().findViewById(R.id.img_my).performClick();
		}
		assertEquals("elvonia://searchgoodslist", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
