/*
 * Tests the store list screen opened by a servicestores link with a category id, against a local
 * ShopServer and a device location given through a system property. Setup waits until three stores
 * are listed. The tests then narrow the list with the distance, category and filter drop-downs, or
 * open a store's page, reading row names through the adapter.
 */
package com.elvonia.mobile.business.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.bussiness.store.StoreDetailActivity;
import com.elvonia.common.ListAdapter;
import com.elvonia.mobile.widget.FilterWidget;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {
	private ShopServer server;
	private ShopListActivity act;
	private ListView stores;

	@Before
	public void start() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// the device stands at the Congtai store
		System.setProperty("baidu.location", "36.6183,114.4946,河北省,邯郸市,丛台区,丛台路18号");
		// The link's query carries the category id and the screen's title. setClass makes the view
		// intent explicit so Robolectric builds this activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://servicestores?cateId=7&operationTitle=为老机构"));
		act = Robolectric.buildActivity(ShopListActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
				ShopListActivity.class)).setup().get();
		stores = (ListView) act.findViewById(R.id.getorder_list);
		FreshApp.idleUntil(() -> stores.getAdapter().getCount() == 3);
	}

	@After
	public void stop() {
		// The property is cleared so later tests do not inherit this location.
		System.clearProperty("baidu.location");
		server.stop();
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			// Rows are built through the adapter with no recycled view, so every item is read even
			// if the list has not laid it out.
			names.add(((TextView) stores.getAdapter().getView(i, null, stores).findViewById(R.id.shop_name)).getText().toString());
		}
		return names;
	}

	/** Opens a tab's drop-down, picks the option of that name and waits for a list of count stores. */
	private void pick(int tab, String option, int count) {
		act.findViewById(tab).performClick();
		// The drop-down opens as a popup window, and its lv1 list holds the options as items
		// compared by equals.
		ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv1);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			// Every option equal to the name is clicked. If none matches, nothing is picked and
			// the wait depends only on the count.
			if (option.equals(options.getAdapter().getItem(i))) options.performItemClick(null, i, i);
		}
		FreshApp.idleUntil(() -> stores.getAdapter().getCount() == count);
	}

	@Test
	public void storesFilterByDistanceAndCategory() {
		assertEquals("[丛台颐养院, 邯山日间照料中心, 滏东护理院]", names().toString());
		// The nearest store is 86 metres from the device location set in the setup.
		assertEquals("86m", ((TextView) stores.getAdapter().getView(0, null, stores).findViewById(R.id.shop_distance)).getText().toString());

		// Keeping stores within 3 km drops one of the three. The category pick then leaves one and
		// becomes the tab's label.
		pick(R.id.ll_quyu, "3公里", 2);
		assertEquals("[丛台颐养院, 邯山日间照料中心]", names().toString());
		pick(R.id.ll_jiage, "日间照料中心", 1);
		assertEquals("[邯山日间照料中心]", names().toString());
		assertEquals("日间照料中心", ((TextView) act.findViewById(R.id.jiage)).getText().toString());
	}

	@Test
	public void aTappedStoreOpensItsPage() {
		stores.getAdapter().getView(0, null, stores).findViewById(R.id.shop_linear).performClick();
		Intent link = shadowOf(act).getNextStartedActivity();
		StoreDetailActivity page = Robolectric.buildActivity(StoreDetailActivity.class, link).setup().get();
		ListView goods = (ListView) page.findViewById(R.id.list);
		// The page counts as ready when its goods list shows the empty marker and its title has
		// loaded.
		FreshApp.idleUntil(() -> goods.getAdapter().getItem(0) == ListAdapter.EMPTY
				&& page.getTitleBar().getTitle().length() > 0);
		assertEquals("丛台颐养院", page.getTitleBar().getTitle().toString());
	}

	@Test
	public void filterGroupsNarrowTheList() {
		act.findViewById(R.id.ll_huxing).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView groups = (ListView) popup.getContentView().findViewById(R.id.filter_groups);
		// 机构性质: 公办 (the first group's second option)
		FilterWidget nature = (FilterWidget) groups.getAdapter().getView(0, null, groups).findViewById(R.id.filter_options);
		// The first group's options sit in a FilterWidget. Child 1 is clicked, and the choice
		// takes effect only when filter_ok is pressed.
		nature.getChildAt(1).performClick();
		popup.getContentView().findViewById(R.id.filter_ok).performClick();
		FreshApp.idleUntil(() -> stores.getAdapter().getCount() == 1);
		assertEquals("[丛台颐养院]", names().toString());
	}
}
