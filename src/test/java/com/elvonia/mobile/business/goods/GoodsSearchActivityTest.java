/*
 * Tests the goods search screen, opened through links, against a fresh ShopServer with store 11
 * selected. search types a keyword and fires the keyboard's search action, while historyText reads
 * the remembered keywords from the history list's wrapped adapter. The tests cover the order of
 * the history and its survival across screens, clearing it, loading a second page of results when
 * the loading cell is drawn, and the empty state shown for a keyword with no match.
 */
package com.elvonia.mobile.business.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.widget.GoodsBriefShow;
import com.ellatra.mobile.taocz.R;

import org.json.JSONObject;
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
public class GoodsSearchActivityTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		ScreenInfo.setStoreId("11");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Checks that the link is declared for GoodsSearchActivity before building that class
	 * directly.
	 */
	private GoodsSearchActivity open(Intent link) {
		assertEquals(GoodsSearchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		return Robolectric.buildActivity(GoodsSearchActivity.class, link).setup().get();
	}

	private static void search(GoodsSearchActivity activity, String keyword) {
		EditText edit = (EditText) activity.findViewById(R.id.edit_search);
		edit.setText(keyword);
		// IME_ACTION_SEARCH is the action a keyboard's search key sends, so this runs the same
		// path as a typed search.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static ListView history(GoodsSearchActivity activity) {
		return (ListView) activity.findViewById(R.id.list_goods_search_history);
	}

	private static String historyText(GoodsSearchActivity activity) {
		// The history list carries header and footer views, so the keywords are read from the
		// wrapped adapter; each is followed by ';' and an empty history gives "".
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) history(activity).getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			text.append(adapter.getWrappedAdapter().getItem(i)).append(';');
		}
		return text.toString();
	}

	@Test
	public void keywordListsMatchingGoodsAndStaysInHistoryUntilCleared() {
		final GoodsSearchActivity activity = open(IntentFactory.searchGoodsListByKeyword("苹果").toIntent());
		final GridView grid = (GridView) activity.findViewById(R.id.grid_goods_search_result);
		// A link carrying a keyword searches at once; the grid becomes visible once the results
		// are in.
		FreshApp.idleUntil(() -> grid.getVisibility() == View.VISIBLE);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("红富士苹果 2.5kg", ((GoodsBriefShow) grid.getAdapter().getView(0, null, grid)).getTitle());

		search(activity, "虾");
		// Waits for the count as well, since the grid may still be visible with the previous
		// results.
		FreshApp.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 1);
		search(activity, "苹果");
		FreshApp.idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 2);
		// a keyword searched again moves to the front; the history outlives the screen
		assertEquals("苹果;虾;", historyText(activity));
		// A new screen opened without a keyword shows the same history, so the history is kept
		// outside the activity instance.
		GoodsSearchActivity again = open(IntentFactory.searchGoodsList().toIntent());
		assertEquals("苹果;虾;", historyText(again));

		again.findViewById(R.id.search_history_clear_btn).performClick();
		assertEquals("", historyText(again));
		// Clearing also removes the history's footer view.
		assertEquals(0, history(again).getFooterViewsCount());
		// A third screen shows that the clear was stored, not only shown.
		assertEquals("", historyText(open(IntentFactory.searchGoodsList().toIntent())));
	}

	@Test
	public void loadingCellAddsTheNextPageOfMatches() throws Exception {
		// 22 specs of 红富士苹果: a page of 20 and one of 2
		for (int i = 0; i < 20; i++) {
			// Each id is "290" with the index appended, for example "2900" or "29019", so all
			// twenty are distinct.
			server.state.list("specs").put(new JSONObject().put("id", "290" + i).put("goodsId", "201").put("name", i + "kg")
					.put("price", "9.90").put("marketPrice", "9.90").put("stock", 10));
		}
		final GoodsSearchActivity activity = open(IntentFactory.searchGoodsListByKeyword("苹果").toIntent());
		final GridView grid = (GridView) activity.findViewById(R.id.grid_goods_search_result);
		FreshApp.idleUntil(() -> grid.getVisibility() == View.VISIBLE);
		assertEquals(21, grid.getAdapter().getCount()); // the first page and the loading cell
		// A one-element array lets the observer record the change, since a local captured by an
		// anonymous class cannot be reassigned.
		final boolean[] changed = {false};
		grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		// Drawing position 20, the loading cell, is what starts the load of the next page.
		grid.getAdapter().getView(20, null, grid);
		FreshApp.idleUntil(() -> changed[0]);
		// All 22 matches are now present and the loading cell is gone.
		assertEquals(22, grid.getAdapter().getCount());
	}

	@Test
	public void keywordWithoutMatchShowsEmptyState() {
		final GoodsSearchActivity activity = open(IntentFactory.searchGoodsList().toIntent());
		// No goods in the server data match this keyword.
		search(activity, "榴莲");
		final View empty = activity.findViewById(R.id.null_data_view);
		FreshApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		// The grid and the history are hidden with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid_goods_search_result).getVisibility());
		assertEquals(View.INVISIBLE, history(activity).getVisibility());
	}
}
