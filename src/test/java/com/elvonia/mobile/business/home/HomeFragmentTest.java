/*
 * Tests the home tab of MainActivity, started in @Before at coordinates that resolve to store 11,
 * with a second activity added on the server and no user id in F. The city and address dialogs are
 * read through rows, which gathers the visible non-empty texts of each row, and are driven through
 * choose, which clicks a row. The tests check that choosing a city or an address switches the
 * store, that the banner turns after five seconds, and that an activity page's more link opens its
 * category.
 */
package com.elvonia.mobile.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.business.main.MainActivity;
import com.elvonia.mobile.business.main.MainActivityTest;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private ShopServer server;
	private MainActivity main;

	@Before
	public void startAtStore11() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// F.USER_ID is a static field, so a user set by an earlier test is cleared before the
		// screen starts.
		F.USER_ID = "";
		// a second activity: two banner pages, and two activity pages
		server.state.list("activities").put(new JSONObject().put("id", "2").put("title", "海鲜特惠")
				.put("specIds", new JSONArray().put("1011")));
		// These coordinates lead to store 11, which the line below waits for.
		main = MainActivityTest.start(36.6190, 114.4950);
		FreshApp.idleUntil(() -> "11".equals(ScreenInfo.getStoreId()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The rows of the list in the dialog on screen, laid out whole. */
	private List<String> rows(int listId) {
		// Each row is built fresh with getView, so the list does not need to be laid out on
		// screen.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			visibleTexts(list.getAdapter().getView(i, null, list), texts);
		}
		return texts;
	}

	/**
	 * Depth-first: a view that is not VISIBLE is skipped together with its children, and a
	 * TextView with empty text adds nothing.
	 */
	private static void visibleTexts(View view, List<String> into) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visibleTexts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	private void choose(int listId, int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		// Passes the position as the row id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void cityChoiceListsTheServersCitiesAndMovesToTheChosenCitysStore() {
		main.findViewById(R.id.home_title_left).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CityChooseDialog);
		// Each city row yields two visible texts.
		assertEquals(Arrays.asList("邯郸", "handan", "石家庄", "shijiazhuang"), rows(R.id.list_choose_city));

		choose(R.id.list_choose_city, 1);
		// The second city's store is 21, with the address asserted below.
		FreshApp.idleUntil(() -> "21".equals(ScreenInfo.getStoreId()));
		assertEquals("石家庄市中山东路9号", ScreenInfo.getAddress().address);
		assertTrue(MainActivityTest.texts(main.findViewById(R.id.fragment_title_bar_home), new ArrayList<String>())
				.contains("石家庄市中山东路9号"));
		// the store carries no activity's goods: its feed has no banner
		final ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager);
		// Waits for store 21's feed, where the banner is GONE.
		FreshApp.idleUntil(() -> pages.getChildAt(0).findViewById(R.id.home_ad_pager).getVisibility() == View.GONE);
	}

	@Test
	public void theHomeBannerTurnsAfterFiveSecondsAlsoOnceTheActivityPagesHaveLoadedWhoseMoreOpensTheirCategory() {
		final ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager);
		// every page laid out, the home page with the store's feed (a first load before the store
		// lookup shows only the banner)
		FreshApp.idleUntil(() -> {
			for (int i = 0; i < pages.getChildCount(); i++) {
				RecyclerView list = (RecyclerView) pages.getChildAt(i).findViewById(R.id.home_recycler);
				if (list.getChildCount() == 0 || list.hasPendingAdapterUpdates()) return false;
			}
			// Three pages: home plus the two activity pages; more than one item on the home list
			// means the store's feed has replaced the banner-only first load.
			return pages.getChildCount() == 3
					&& ((RecyclerView) pages.getChildAt(0).findViewById(R.id.home_recycler)).getAdapter().getItemCount() > 1;
		});
		ViewPager banner = (ViewPager) pages.getChildAt(0).findViewById(R.id.home_ad_pager);
		int first = banner.getCurrentItem();
		// Advances the clock by exactly five seconds; the banner moves on by one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(first + 1, banner.getCurrentItem());
		// 水果满减's page: 更多 opens the goods list of its goods' category
		pages.getChildAt(1).findViewById(R.id.goods_more).performClick();
		assertEquals("elvonia://categorygoodslist?id=2&name=新鲜水果", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void addressChoiceListsTheUsersAddressesAndLooksUpTheStoreOfTheChosenOne() throws Exception {
		// The stored address is what the dialog lists; its coordinates are the ones used to look
		// up the store.
		server.state.addresses.put("u7", new JSONArray().put(new JSONObject().put("addressId", 5).put("consignee", "张三")
				.put("mobile", "13800000000").put("address", "中华南大街60号").put("cityId", "0310")
				.put("latitude", "36.5965").put("longitude", "114.4840")));
		F.USER_ID = "u7";
		F.USERNAME = "13800000000";
		// The session fields are set before the login broadcast, and the test waits until
		// UserSession reports a signed-in user.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.elvonia.login"));
		FreshApp.idleUntil(() -> UserSession.isLoggedIn());

		main.findViewById(R.id.main_address_title).performClick();
		// The dialog opens only after the addresses have loaded, so the test waits for its type.
		FreshApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressChooseDialog);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.view_add_new_address).isShown());
		assertEquals(Arrays.asList("张三", "13800000000", "送至:中华南大街60号"), rows(R.id.list_choose_address));

		choose(R.id.list_choose_address, 0);
		// The chosen address's coordinates lead to store 12, and its id 5 becomes the current
		// address.
		FreshApp.idleUntil(() -> "12".equals(ScreenInfo.getStoreId()));
		assertEquals(5, ScreenInfo.getAddress().addressId);
	}
}
