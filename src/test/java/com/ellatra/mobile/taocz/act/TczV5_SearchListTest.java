/*
 * Tests for the goods search list against a ShopServer. User "9" is logged in, and the app's
 * configuration carries two goods sorters. fruit() builds the intent for category 2, and start()
 * builds the screen, clears toasts and idles 300 ms. names() waits until the activity's builder
 * field holds an object other than the one given, which the tests treat as a fresh goods reply,
 * then reads the product names from the adapter rows. The first test goes through the price
 * filter, adding to the cart, the detail and cart links, clearing the filter, sorting and a
 * keyword search. The second checks the filter's attributes and brands.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.common.ConfigHelper;
import com.elvonia.mobile.intent.MainIntent;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.Configure_Data;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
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
public class TczV5_SearchListTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		server.state.users.put("9", new JSONObject().put("userId", "9"));
		F.USER_ID = "9";
		// the goods sorters of the configuration the app keeps
		Configure_Data config = new Configure_Data();
		// The sorters' order is the order of the sort list, so option 0 further down is 海鲜水产 with
		// id 1.
		config.goodssorters = Arrays.asList(sorter(1, "海鲜水产"), sorter(2, "新鲜水果"));
		ConfigHelper.update(config);
	}

	@After
	public void stopServer() {
		// F.USER_ID is static, so it is cleared for later tests.
		F.USER_ID = "";
		server.stop();
	}

	private static Common_Data_Map sorter(int id, String name) {
		Common_Data_Map m = new Common_Data_Map();
		m.id = id;
		m.name = name;
		return m;
	}

	private static TczV5_SearchList start(Intent intent) {
		TczV5_SearchList act = Robolectric.buildActivity(TczV5_SearchList.class, intent).setup().get();
		// Resetting here means later waits see only toasts raised by this screen.
		ShadowToast.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return act;
	}

	/** Waits for a goods list reply other than before and returns the names the list shows. */
	private static List<String> names(final TczV5_SearchList act, final Object before) {
		// The builders are compared by identity, so any new reply object counts, even one with the
		// same content. A null before accepts the first reply.
		FreshApp.idleUntil(() -> act.builder != null && act.builder != before);
		ListView list = (ListView) act.findViewById(R.id.result_listview);
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		// A null adapter gives an empty list, and footer views are left out of the names.
		for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			View row = adapter.getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.productname)).getText().toString());
		}
		return names;
	}

	private static Intent fruit() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TczV5_SearchList.class);
		intent.putExtra("categoryid", 2);
		intent.putExtra("title", "新鲜水果");
		intent.putExtra("shaixuan", "true");
		intent.putExtra("actfrom", "CategoryListActivity");
		return intent;
	}

	@Test
	public void categoryGoodsSortFilterAddToCartAndDetail() throws Exception {
		TczV5_SearchList act = start(fruit());
		assertEquals(Arrays.asList("红富士苹果", "香蕉"), names(act, null));

		// filter by price: 5 to 10 leaves the banana (9.90)
		act.findViewById(R.id.radio_shaixuan).performClick();
		act.lowprice.setText("5");
		act.highprice.setText("10");
		// The builder is kept before submitting so that names() waits for the filtered reply and
		// not the one already shown.
		Object before = act.builder;
		act.sxsubmit.performClick();
		assertEquals(Arrays.asList("香蕉"), names(act, before));

		// add it to the user's cart on the server
		ListView list = (ListView) act.findViewById(R.id.result_listview);
		// The looper is idled first so the list has laid out its children. getChildAt(0) then
		// returns the row actually shown.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(0);
		row.findViewById(R.id.addcar_layout).performClick();
		FreshApp.idleUntil(() -> "添加成功~".equals(ShadowToast.getTextOfLatestToast()));
		// The banana's spec 2021 has quantity 1 in user 9's server cart.
		assertEquals(1, server.state.carts.get("9").getInt("2021"));

		// its detail is the program's goods detail
		row.findViewById(R.id.click).performClick();
		// The detail link carries goods id 202 and spec 2021 of the banana.
		assertEquals("elvonia://goodsdetail?id=202&specid=2021",
				shadowOf(act).getNextStartedActivity().getDataString());
		// the cart shortcut opens the cart tab of the main screen
		act.findViewById(R.id.chart).performClick();
		Intent cart = shadowOf(act).getNextStartedActivity();
		assertEquals("elvonia://main", cart.getDataString());
		// The cart is tab 2 of the main screen.
		assertEquals(2, new MainIntent(cart).getTabIndex());

		// both prices left empty removes the price filter
		act.findViewById(R.id.radio_shaixuan).performClick();
		before = act.builder;
		act.sxsubmit.performClick();
		assertEquals(Arrays.asList("红富士苹果", "香蕉"), names(act, before));

		// the sort list offers the sorters; 海鲜水产 has nothing among the fruit
		act.findViewById(R.id.radio_paixu).performClick();
		// Option 0 is the first sorter, 海鲜水产, and no fruit falls under it.
		View option = act.pp_listview.getAdapter().getView(0, null, act.pp_listview);
		before = act.builder;
		option.findViewById(R.id.clic_layout).performClick();
		assertEquals(Arrays.asList(), names(act, before));
		// The sort button takes the chosen sorter's name.
		assertEquals("海鲜水产", act.radio_paixu.getText().toString());

		// a keyword with no match shows the empty state
		EditText keyword = (EditText) act.findViewById(R.id.edit_keyword);
		keyword.setText("榴莲");
		// The search opens a new search list through an intent, and start() runs that intent as
		// its own activity.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TczV5_SearchList search = start(shadowOf(act).getNextStartedActivity());
		assertEquals(Arrays.asList(), names(search, null));
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有商品信息~", ShadowToast.getTextOfLatestToast());
		// The last server call must be the goods-list POST of this search.
		assertTrue(server.calls().get(server.calls().size() - 1).startsWith("POST /api/mobile/goodslist"));
	}

	@Test
	public void theFilterOffersTheBrandsAndAttributesOfTheGoodsFoundAndABrandNarrowsTheList() {
		TczV5_SearchList act = start(fruit());
		assertEquals(Arrays.asList("红富士苹果", "香蕉"), names(act, null));
		act.findViewById(R.id.radio_shaixuan).performClick();
		// The filter list's row 0 holds the attributes of the goods found.
		View attrs = act.sxlistview.getAdapter().getView(0, null, act.sxlistview);
		assertEquals(2, ((ViewGroup) attrs.findViewById(R.id.attrlinear)).getChildCount()); // 产地, 储存
		// the brands of the apple and the banana; 都乐 leaves the banana
		TextView brand = (TextView) act.sxlistview.getAdapter().getView(2, null, act.sxlistview).findViewById(R.id.ting_name);
		assertEquals("都乐", brand.getText().toString());
		brand.performClick();
		// Idling applies the brand choice before the builder is kept and the filter submitted.
		shadowOf(Looper.getMainLooper()).idle();
		Object before = act.builder;
		act.sxsubmit.performClick();
		assertEquals(Arrays.asList("香蕉"), names(act, before));
	}
}
