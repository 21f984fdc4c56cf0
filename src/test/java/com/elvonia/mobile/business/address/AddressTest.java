/*
 * Covers adding, editing, choosing and deleting delivery addresses, the city and place searches,
 * and the region-based form, all against a ShopServer started fresh for each test. Setup writes a
 * signed-in session for u1 into the UserSession shared preferences and configures 邯郸 (0310) as the
 * only city, so each screen starts as that user in that city. The helpers read what the server
 * holds for u1, seed two addresses, parse a saved entry into AddressInfo, fill the form's three
 * fields and press its 保存 button found by its text. Screens that choose something are built from
 * the intent their caller started, and their result is handed back with receiveResult.
 */
package com.elvonia.mobile.business.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.bussiness.LKCityChooserActivity;
import com.elvonia.common.CityManager;
import com.elvonia.common.ConfigHelper;
import com.elvonia.mobile.business.main.MainActivity;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.RegionHolder;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.data.SearchAddInfo;
import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	private ShopServer server;

	@Before
	public void start() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// The screens read userId, token and phone from these preferences; commit writes them
		// before any activity starts, and the last test removes token and userId again to sign
		// out.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession",
				Context.MODE_PRIVATE).edit().putString("userId", "u1").putString("token", "t1")
				.putString("phone", "13800000000").commit();
		// 邯郸 under id 0310 is the only configured city, so it is item 0 of the region dialog and
		// the city the searches keep to.
		RegionInfoPlusCityIdAndName city = new RegionInfoPlusCityIdAndName();
		city.cityId = "0310";
		city.cityName = "邯郸";
		Configuration configuration = new Configuration();
		configuration.cityList = Collections.singletonList(city);
		ScreenInfo.getConfigManager().setConfiguration(configuration);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Returns an empty array instead of null when u1 has nothing saved, so length checks read 0
	 * rather than failing.
	 */
	private JSONArray saved() {
		JSONArray list = server.state.addresses.get("u1");
		return list == null ? new JSONArray() : list;
	}

	/** Two addresses of user u1 on the server, ids 1 and 2. */
	private void seed() throws Exception {
		// Both addresses share city 0310, region 2 邯山区 and the street; only the consignee, mobile
		// and door number differ.
		JSONArray list = new JSONArray();
		for (int i = 1; i <= 2; i++) {
			// For i = 1 this gives consignee 收货人1, mobile 13800000001 and door 门牌1.
			list.put(new JSONObject().put("addressId", i).put("consignee", "收货人" + i).put("mobile", "1380000000" + i)
					.put("cityId", "0310").put("cityName", "邯郸").put("regionId", "2").put("regionName", "邯山区")
					.put("address", "中华南大街66号").put("addressDetail", "门牌" + i));
		}
		server.state.addresses.put("u1", list);
	}

	private static AddressInfo info(JSONObject saved) {
		// Turns a saved server entry into the AddressInfo that setAddress and setCurrentAddress
		// take.
		return com.elvonia.hash.JsonParser.parse(saved, AddressInfo.class);
	}

	/**
	 * Sets the name, phone and door-number fields, which the validation test refills with
	 * different values between presses.
	 */
	private static void fill(Activity form, String name, String phone, String door) {
		((EditText) form.findViewById(R.id.name)).setText(name);
		((EditText) form.findViewById(R.id.phone)).setText(phone);
		((EditText) form.findViewById(R.id.number)).setText(door);
	}

	private static void save(final Activity form) {
		// A refused save only toasts, while a successful one toasts and may finish the form, so
		// the wait ends on either.
		byText(form.getWindow().getDecorView(), "保存").performClick();
		FreshApp.idleUntil(() -> form.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
	}

	private static View byText(View view, String text) {
		// Depth-first search of the view tree for the first TextView whose text equals the given
		// text exactly; it returns null if none matches.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The instanceof check in the loop condition stops the search at leaf views, which have no
		// children.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = byText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void addPicksRegionAndPlaceThenSavesOnServerAsTheAccountsAddress() throws Exception {
		Robolectric.buildActivity(MainActivity.class, IntentFactory.mainTab(0).build()).setup(); // it looks the store up
		AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class,
				IntentFactory.addAddress().setMode("add").build()).setup().get();
		// The phone field starts with the session's phone.
		assertEquals("13800000000", ((EditText) form.findViewById(R.id.phone)).getText().toString());
		form.findViewById(R.id.rlxzq).performClick();
		// Item 0 of the region dialog is 邯郸, the one configured city, and it becomes the xzq text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("邯郸", ((TextView) form.findViewById(R.id.xzq)).getText().toString());

		// The place comes from the chooser, opened for the picked city.
		form.findViewById(R.id.rlda).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("elvonia://chooseaddress", chooser.getDataString());
		AddressActivity choose = Robolectric.buildActivity(AddressActivity.class, new Intent(chooser)).setup().get();
		((EditText) choose.findViewById(R.id.address_header_edit_search)).setText("丛台");
		final ListView list = (ListView) choose.findViewById(R.id.home_address_list);
		FreshApp.idleUntil(() -> list.getAdapter().getCount() > 1);
		// Position 0 is a header, so position 1 is the first place found; choosing it finishes the
		// chooser with that place as its result.
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(choose.isFinishing());
		shadowOf(form).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("丛台路18号", ((TextView) form.findViewById(R.id.address)).getText().toString());
		// Taking the place starts a lookup of the store serving it, so the test waits for a store
		// id before checking it.
		FreshApp.idleUntil(() -> ScreenInfo.getStoreId() != null);
		assertEquals("11", ScreenInfo.getStoreId()); // the store serving the place picked

		fill(form, "张三", "13800000000", "3号楼");
		save(form);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The new address is the first entry of u1's list; its regionName 丛台区 and cityName 邯郸 show
		// that both the place's region and the picked city were sent.
		JSONObject added = saved().getJSONObject(0);
		assertEquals("张三", added.getString("consignee"));
		assertEquals("丛台区", added.getString("regionName"));
		assertEquals("邯郸", added.getString("cityName"));
		// The new address's id becomes the account's default address.
		assertEquals(added.getInt("addressId"), AccountCleaner.getInstance().getDefaultAddress().addressId);
	}

	@Test
	public void aPlaceWithoutRegionIsAddedWithRegionZero() throws Exception {
		AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class,
				IntentFactory.addAddress().setMode("add").build()).setup().get();
		form.findViewById(R.id.rlda).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
		// The place has a city and a street but no region set, and is handed back as the chooser's
		// DetailAddress result without opening the chooser.
		SearchAddInfo place = new SearchAddInfo();
		place.cityId = "0310";
		place.cityName = "邯郸";
		place.address = "中华南大街66号";
		shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("DetailAddress", place));
		fill(form, "张三", "13800000000", "3号楼");
		save(form);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// With no region on the place, the server receives regionId 0.
		assertEquals("0", saved().getJSONObject(0).getString("regionId"));
	}

	@Test
	public void managerOpensEditorWhichSavesTheChangeOnServer() throws Exception {
		seed();
		final AddressMangagerActivity manager = Robolectric.buildActivity(AddressMangagerActivity.class,
				IntentFactory.manageAddress().build()).setup().get();
		final ListView list = (ListView) manager.findViewById(R.id.list);
		// The adapter is set only once the saved addresses have loaded.
		FreshApp.idleUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent edit = shadowOf(manager).getNextStartedActivity();
		assertEquals("elvonia://addaddress", edit.getDataString());

		AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class, edit).setup().get();
		assertEquals("收货人1", ((EditText) form.findViewById(R.id.name)).getText().toString());
		((EditText) form.findViewById(R.id.name)).setText("李四");
		save(form);
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		// Only the edited address changes; the second one keeps its consignee.
		assertEquals("李四", saved().getJSONObject(0).getString("consignee"));
		assertEquals("收货人2", saved().getJSONObject(1).getString("consignee"));

		// An editor closed before the server answers hears nothing of the answer.
		ActivityController<AddNewAddressActivity> closed = Robolectric.buildActivity(AddNewAddressActivity.class, edit).setup();
		((EditText) closed.get().findViewById(R.id.name)).setText("王五");
		byText(closed.get().getWindow().getDecorView(), "保存").performClick();
		// The toast count is taken before the editor is destroyed, so any toast from the late
		// answer would raise it.
		int toasts = ShadowToast.shownToastCount();
		closed.pause().stop().destroy();
		// The server still receives the change, and the wait ends once it is saved.
		FreshApp.idleUntil(() -> "王五".equals(saved().optJSONObject(0).optString("consignee")));
		// The pause and the looper idle give a late callback time to run, so a toast or finish
		// from the destroyed editor would show in the checks below.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(closed.get().isFinishing());
	}

	@Test
	public void cartOpensTheListToChooseAndTheAddressTappedBecomesCurrent() throws Exception {
		seed();
		AddressMangagerActivity manager = Robolectric.buildActivity(AddressMangagerActivity.class,
				IntentFactory.cartChooseAddress().setSelectable(true).build()).setup().get();
		final ListView list = (ListView) manager.findViewById(R.id.list);
		FreshApp.idleUntil(() -> list.getAdapter() != null);
		// Position 1 is the second saved address, which becomes the current one.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(manager.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
		assertEquals(saved().getJSONObject(1).getInt("addressId"), ScreenInfo.getCurrentAddress().addressId);
		assertNull(shadowOf(manager).getNextStartedActivity());
	}

	@Test
	public void deleteAsksThenRemovesOnServer() throws Exception {
		seed();
		// The account's address in use has no delete button.
		AccountCleaner.getInstance().setCurrentAddress(info(saved().getJSONObject(1)));
		Intent current = IntentFactory.addAddress().setMode("edit").setAddress(info(saved().getJSONObject(1))).build();
		AddNewAddressActivity inUse = Robolectric.buildActivity(AddNewAddressActivity.class, current).setup().get();
		assertEquals(View.GONE, inUse.findViewById(R.id.del_1addressinfo).getVisibility());

		Intent other = IntentFactory.addAddress().setMode("edit").setAddress(info(saved().getJSONObject(0))).build();
		final AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class, other).setup().get();
		form.findViewById(R.id.del_1addressinfo).performClick();
		// Confirming the dialog sends the deletion, after which the form toasts and finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FreshApp.idleUntil(() -> form.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// One address remains, and it is address 2.
		assertEquals(1, saved().length());
		assertEquals("收货人2", saved().getJSONObject(0).getString("consignee"));
	}

	@Test
	public void choosingASavedAddressMakesItCurrentAndTellsTheCaller() throws Exception {
		seed();
		// Collects the action of each address_change broadcast, so the test can count how often
		// the caller is told.
		final ArrayList<String> heard = new ArrayList<String>();
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		}, new IntentFilter("com.elvonia.merchant.address_change"));
		AddressActivity choose = Robolectric.buildActivity(AddressActivity.class,
				IntentFactory.chooseAddress().setCityId("0310").build()).setup().get();
		final ListView list = (ListView) choose.findViewById(R.id.home_address_list);
		FreshApp.idleUntil(() -> list.getAdapter().getCount() > 1);
		// Position 0 is a header, so position 1 is the first saved address, whose id then becomes
		// the current address.
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(choose.isFinishing());
		assertEquals(saved().getJSONObject(0).getInt("addressId"), ScreenInfo.getCurrentAddress().addressId);
		// The broadcast is waited for rather than checked at once, and the wait ends when exactly
		// one has been heard.
		FreshApp.idleUntil(() -> heard.size() == 1);
	}

	@Test
	public void cityTitleOpensTheCityChooserAndTheSearchKeepsToTheCityChosen() {
		// ConfigHelper.load fills CityManager's city list, and the wait makes sure it is there
		// before the city chooser needs it.
		ConfigHelper.load(RuntimeEnvironment.getApplication());
		FreshApp.idleUntil(() -> CityManager.instance().cityList() != null);
		AddressActivity choose = Robolectric.buildActivity(AddressActivity.class,
				IntentFactory.chooseAddress().setCityId("0310").build()).setup().get();
		TextView title = (TextView) choose.findViewById(R.id.choose_address_title);
		title.performClick();
		Intent link = shadowOf(choose).getNextStartedActivityForResult().intent;
		// The title's intent must resolve through the package manager to LKCityChooserActivity.
		assertEquals(LKCityChooserActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		LKCityChooserActivity cities = Robolectric.buildActivity(LKCityChooserActivity.class, new Intent(link)).setup().get();
		ListView rows = (ListView) cities.findViewById(R.id.list);
		rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4); // 石家庄市
		// Handing the chooser's result back changes the title to 石家庄市, and later searches keep to
		// that city.
		shadowOf(choose).receiveResult(link, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("石家庄市", title.getText().toString());

		((EditText) choose.findViewById(R.id.address_header_edit_search)).setText("便利店");
		final ListView list = (ListView) choose.findViewById(R.id.home_address_list);
		FreshApp.idleUntil(() -> list.getAdapter().getCount() > 1);
		assertEquals(2, list.getAdapter().getCount()); // the header and 长安便利店, not 丛台便利店 of 邯郸
		assertEquals("中山东路9号", ((SearchAddInfo) list.getAdapter().getItem(1)).address);
	}

	@Test
	public void detailSearchListsThePlacesOfTheCityAndHandsOneBack() {
		// The city comes in here as the cityId query parameter of the URI, and in the second case
		// as an extra; either way it limits the search to 0310.
		final FindDetailAddressActivity find = Robolectric.buildActivity(FindDetailAddressActivity.class,
				new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("elvonia://detailaddress?cityId=0310"))).setup().get();
		((EditText) find.findViewById(R.id.edit_search)).setText("便利");
		find.findViewById(R.id.btn_search).performClick();
		final ListView list = (ListView) find.findViewById(R.id.search_list);
		// The adapter is set only once the search has answered.
		FreshApp.idleUntil(() -> list.getAdapter() != null);
		// 长安便利店 matches too, but lies in another city.
		assertEquals(1, list.getAdapter().getCount());
		// A null view is enough for the click; position 0 returns the place in the DetailAddress
		// extra of the result.
		list.performItemClick(null, 0, 0);
		SearchAddInfo place = (SearchAddInfo) shadowOf(find).getResultIntent().getSerializableExtra("DetailAddress");
		assertEquals("丛台路18号", place.address);
		assertEquals("0310", place.cityId);

		final FindDetailAddressActivity none = Robolectric.buildActivity(FindDetailAddressActivity.class,
				IntentFactory.detailAddress().build().putExtra("cityId", "0310")).setup().get();
		((EditText) none.findViewById(R.id.edit_search)).setText("火星");
		none.findViewById(R.id.btn_search).performClick();
		FreshApp.idleUntil(() -> none.findViewById(R.id.search_noaddress_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void heldRegionGetsItsConsigneeOnServer() throws Exception {
		// The held region gives the form its city, region and street, so only the name and door
		// number are typed.
		RegionInfoPlusCityIdAndName region = new RegionInfoPlusCityIdAndName();
		region.cityId = "0310";
		region.cityName = "邯郸";
		region.regionId = "1";
		region.regionName = "丛台区";
		region.address = "丛台路18号";
		// The region is held before the form is built, since the form reads it on creation.
		RegionHolder.getInstance().setRegion(region);
		Activity form = Robolectric.buildActivity(FakeToOfficalActivity.class, IntentFactory.fakeToture().build()).setup().get();
		assertEquals("丛台路18号", ((TextView) form.findViewById(R.id.fake_address)).getText().toString());
		((EditText) form.findViewById(R.id.fake_name)).setText("王五");
		((EditText) form.findViewById(R.id.fake_number)).setText("5号");
		save(form);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", saved().getJSONObject(0).getString("consignee"));
		assertEquals("5号", saved().getJSONObject(0).getString("addressDetail"));
		// The saved address also becomes the account's current address.
		assertEquals(saved().getJSONObject(0).getInt("addressId"), AccountCleaner.getInstance().getCurrentAddress().addressId);

		// Without a held region the form closes at once.
		RegionHolder.getInstance().setRegion(null);
		// With no held region, the form finishes during setup and shows 参数有误.
		Activity empty = Robolectric.buildActivity(FakeToOfficalActivity.class, IntentFactory.fakeToture().build()).setup().get();
		assertTrue(empty.isFinishing());
		assertEquals("参数有误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formIsRefusedWithTheFirstMissingField() {
		AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class,
				IntentFactory.addAddress().setMode("add").build()).setup().get();
		View saveButton = byText(form.getWindow().getDecorView(), "保存");
		// With every field empty, the name is checked first.
		saveButton.performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// An empty phone gives the combined empty-or-format message.
		fill(form, "张三", "", "3号楼");
		saveButton.performClick();
		assertEquals("电话不能为空或者格式不正确", ShadowToast.getTextOfLatestToast());
		// 12345 is not empty but fails the format check, so the shorter format message shows.
		fill(form, "张三", "12345", "3号楼");
		saveButton.performClick();
		assertEquals("电话格式不正确", ShadowToast.getTextOfLatestToast());
		// With name and phone valid but no place chosen, the address is the field refused.
		fill(form, "张三", "13800000000", "3号楼");
		saveButton.performClick();
		assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// None of the refused saves reached the server.
		assertTrue(server.calls().isEmpty());

		// Without a login token the form sends the user to the login page instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession",
				Context.MODE_PRIVATE).edit().remove("token").remove("userId").commit();
		AddNewAddressActivity loggedOut = Robolectric.buildActivity(AddNewAddressActivity.class,
				IntentFactory.addAddress().setMode("add").build()).setup().get();
		assertTrue(loggedOut.isFinishing());
		assertEquals("elvonia://loginweb", shadowOf(loggedOut).getNextStartedActivity().getDataString());
	}
}
