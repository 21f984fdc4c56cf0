package com.elvonia.mobile.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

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
public class LkqsGoodsDetailActivityTest {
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

	/**
	 * Builds a VIEW intent from the link and checks that it resolves to LkqsGoodsDetailActivity
	 * before building that class.
	 */
	private static LkqsGoodsDetailActivity open(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		assertEquals(LkqsGoodsDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(LkqsGoodsDetailActivity.class, intent).setup().get();
	}

	private static String text(LkqsGoodsDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void groupBuyDetailShowsTheGoodsItsStoreAndLeadsToTheOrderPage() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession", 0)
				.edit().putString("userId", "1001").commit();
		final LkqsGoodsDetailActivity activity = open("elvonia://lkqsgoodsdetail?goodsId=201");
		// A filled title is taken as the sign that the detail has loaded.
		FreshApp.idleUntil(() -> text(activity, R.id.good_detail_title_context).length() > 0);
		assertEquals("红富士苹果", text(activity, R.id.good_detail_title_context));
		assertEquals("￥25.00", text(activity, R.id.good_detail_new_price));
		assertEquals("丛台便利店", text(activity, R.id.goods_detail_store_name));
		assertEquals("￥32.00", text(activity, R.id.alone_buy_price));
		ListView images = (ListView) activity.findViewById(R.id.listview);
		// Header views are subtracted, so only the image rows are counted: one image.
		assertEquals(1, images.getAdapter().getCount() - images.getHeaderViewsCount());

		activity.findViewById(R.id.tuan_buy_linear).performClick();
		// The order page receives buyType "1" and the goods' store id as extras.
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals("1", order.getStringExtra("buyType"));
		assertEquals("11", order.getStringExtra("storeId"));
	}

	@Test
	public void linkWithoutGoodsClosesTheScreen() {
		// No goodsId parameter: the screen closes during setup, before any network call.
		LkqsGoodsDetailActivity activity = open("elvonia://lkqsgoodsdetail");
		assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// calls() is empty, so not a single request reached the server.
		assertTrue(server.calls().isEmpty());
	}
}
