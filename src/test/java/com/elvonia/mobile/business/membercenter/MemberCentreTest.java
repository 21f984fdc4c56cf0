package com.elvonia.mobile.business.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.bussiness.my.MyAccountSafetyActivity;
import com.elvonia.mobile.business.start.SplashActivity;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.widget.SimpleTextItem;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
	private static final String PHONE = "13800000001";
	private ShopServer server;
	/**
	 * The server's record for the user; tests read the password back from it after a change, so it
	 * is the object the server updates.
	 */
	private JSONObject user;

	@Before
	public void start() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// The static fields are emptied so each test starts signed out.
		F.USER_ID = "";
		F.USERNAME = "";
		user = new MemberApi(server.state).addUser(PHONE, "abc12345", "");
		// These are the balance and card figures the wallet and member screens are expected to
		// show: 12.5 and 30.
		user.put("vcount", 12.5).put("txkNum", 30);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The screen that an elvonia:// link of the app opens, started with that link. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent link) throws Exception {
		Intent intent = new Intent(link);
		// The package manager picks the activity that handles the link; if none handles it,
		// resolveActivity returns null and this line throws.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The copy is made explicit so Robolectric builds exactly the resolved class.
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		// The cast is unchecked. The caller's type must match the resolved class, or the call site
		// fails with a ClassCastException.
		return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
	}

	/** The form and script of the login page: posts phone and password, follows the page's js:// link. */
	static void signInOn(LoginWebViewAct login, String phone, String password) throws Exception {
		WebView web = (WebView) login.findViewById(R.id.webview);
		// The WebView here does not run the page, so the form is posted by hand to the URL it last
		// loaded, as a urlencoded phone and password.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		page.setRequestMethod("POST");
		page.setDoOutput(true);
		page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = page.getOutputStream()) {
			out.write(("phone=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		String answer = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Matcher script = Pattern.compile("location.href=\"(js://[^\"]*)\"").matcher(answer);
		if (script.find()) {
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, script.group(1));
		}
	}

	/** Signs in through the login page that link opens. */
	static void signIn(Intent link, String phone, String password) throws Exception {
		ActivityController<LoginWebViewAct> page = open(link);
		signInOn(page.get(), phone, password);
		FreshApp.idleUntil(() -> UserSession.isLoggedIn());
		// Once signed in, the login page is taken through pause, stop and destroy so it does not
		// stay alive for the rest of the test.
		page.pause().stop().destroy();
	}

	/** The configuration, fetched by the splash as at the start. */
	private static void startApp() {
		// Running the splash fetches the configuration; the tests that call this then expect
		// server-provided values on later screens.
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		FreshApp.idleUntil(() -> splash.isFinishing());
		// The main-screen intent the splash started is taken and dropped.
		shadowOf(splash).getNextStartedActivity();
	}

	private static <F extends Fragment> F shown(F fragment) {
		LKBaseActivity host = Robolectric.buildActivity(LKBaseActivity.class).setup().get();
		// A fragment added with a tag and no container gets its view, but that view is not placed
		// in the window, so tests check getVisibility rather than isShown.
		host.getSupportFragmentManager().beginTransaction().add(fragment, "member").commitNow();
		return fragment;
	}

	private MyFragment memberTab() {
		return shown(new MyFragment());
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void signedOutMemberTabLogsInAndShowsTheUsersData() throws Exception {
		MyFragment tab = memberTab();
		View login = tab.getView().findViewById(R.id.login_btn);
		assertEquals(View.VISIBLE, login.getVisibility());

		login.performClick();
		// The login button started the login page, and its intent is passed on so signIn opens
		// that same screen.
		signIn(shadowOf(tab.getActivity()).getNextStartedActivity(), PHONE, "abc12345");

		final TextView name = (TextView) tab.getView().findViewById(R.id.youname);
		// Waiting for the phone in the name field gives the tab time to reload for the new session
		// before the balance is checked.
		FreshApp.idleUntil(() -> PHONE.equals(name.getText().toString()));
		assertEquals(View.GONE, login.getVisibility());
		assertEquals("￥12.5", ((TextView) tab.getView().findViewById(R.id.my_yue)).getText().toString());
		assertEquals(user.getString("userId"), UserSession.getInstance().getUserId());

		// the older account-safety page shows the same user
		Activity safety = Robolectric.buildActivity(MyAccountSafetyActivity.class).setup().get();
		assertEquals("已绑定手机", text(safety.findViewById(R.id.phone), R.id.title));
		assertEquals(PHONE, text(safety.findViewById(R.id.phone), R.id.subtitle));
		assertEquals("修改", text(safety.findViewById(R.id.password), R.id.righttext));
	}

	@Test
	public void aWrongPasswordLeavesTheUserSignedOut() throws Exception {
		ActivityController<LoginWebViewAct> page = open(IntentFactory.loginWeb().build());
		signInOn(page.get(), PHONE, "wrong123");
		// With a wrong password the page stays open and no session starts.
		assertFalse(page.get().isFinishing());
		assertFalse(UserSession.isLoggedIn());
	}

	@Test
	public void passwordChangeReachesTheServerAndAWrongOldOneIsRefused() throws Exception {
		signIn(IntentFactory.loginWeb().build(), PHONE, "abc12345");
		// The form in modify mode has an old-password field; the first attempt fills it with a
		// wrong one.
		ActivityController<Activity> form = open(IntentFactory.modifyPassword().setMode("modify").build());
		Activity screen = form.get();
		((EditText) screen.findViewById(R.id.edit_password)).setText("nottheone1");
		((EditText) screen.findViewById(R.id.edit_newpassword)).setText("xyz98765");
		((EditText) screen.findViewById(R.id.edit_secpassword)).setText("xyz98765");
		screen.findViewById(R.id.bt_submit).performClick();
		// The refusal arrives as a toast, and the form stays open for another try.
		FreshApp.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.edit_password)).setText("abc12345");
		screen.findViewById(R.id.bt_submit).performClick();
		FreshApp.idleUntil(() -> screen.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("xyz98765", user.getString("password"));
	}

	@Test
	public void passwordIsSetOnceForAnAccountWithoutOne() throws Exception {
		user.put("password", "");
		F.USER_ID = user.getString("userId");
		F.USERNAME = PHONE;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.elvonia.login"));
		FreshApp.idleUntil(() -> UserSession.isLoggedIn());

		Activity account = open(IntentFactory.safeAndAccount().setParams(PHONE, "0").build()).get();
		account.findViewById(R.id.modifypassword).performClick();
		Activity screen = open(shadowOf(account).getNextStartedActivity()).get();
		// For an account with no password, the old-password row is hidden, so only the new
		// password and its confirmation are filled.
		assertEquals(View.GONE, screen.findViewById(R.id.clic_layout1).getVisibility());
		((EditText) screen.findViewById(R.id.edit_newpassword)).setText("xyz98765");
		((EditText) screen.findViewById(R.id.edit_secpassword)).setText("xyz98765");
		screen.findViewById(R.id.bt_submit).performClick();
		FreshApp.idleUntil(() -> screen.isFinishing());
		assertEquals("xyz98765", user.getString("password"));
	}

	@Test
	public void weakOrMismatchedPasswordsStayOnTheDevice() throws Exception {
		signIn(IntentFactory.loginWeb().build(), PHONE, "abc12345");
		Activity screen = open(IntentFactory.modifyPassword().setMode("modify").build()).get();
		((EditText) screen.findViewById(R.id.edit_password)).setText("abc12345");
		((EditText) screen.findViewById(R.id.edit_newpassword)).setText("12345678");
		((EditText) screen.findViewById(R.id.edit_secpassword)).setText("12345678");
		screen.findViewById(R.id.bt_submit).performClick();
		// Both refusals happen on the device: first the all-digit password fails the strength
		// check, then the mismatched confirmation. The server's call log shows no password change.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("密码太弱"));
		((EditText) screen.findViewById(R.id.edit_secpassword)).setText("1234567x");
		screen.findViewById(R.id.bt_submit).performClick();
		assertEquals("确认密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls().toString().contains("modifyPassword"));
	}

	@Test
	public void logoutClearsTheSessionAndOpensTheLoginPage() throws Exception {
		startApp();
		// One unpaid order on the server makes the member tab show an order badge with count 1.
		server.state.orders.put(user.getString("userId"),
				new JSONArray().put(new JSONObject().put("base", new JSONObject().put("state", "未付款"))));
		signIn(IntentFactory.loginWeb().build(), PHONE, "abc12345");
		MyFragment tab = memberTab();
		FreshApp.idleUntil(() -> PHONE.equals(F.userInfo.getPhone()));
		// the unpaid-order badge over 我的订单
		View badge = ((ViewGroup) tab.getView().findViewById(R.id.act_order_image).getParent()).getChildAt(1);
		FreshApp.idleUntil(() -> "1".equals(((TextView) badge).getText().toString()));
		assertEquals(View.VISIBLE, badge.getVisibility());
		Activity settings = open(IntentFactory.settings().build()).get();
		assertEquals("5.0.1", text(settings, R.id.set_version_text));
		settings.findViewById(R.id.btn_logout).performClick();

		// Logout clears the session and the static user id and starts the login page by its link.
		// The member tab then shows the login button again and hides the badge.
		assertFalse(UserSession.isLoggedIn());
		assertEquals("", F.USER_ID);
		assertEquals("elvonia://loginweb", shadowOf(settings).getNextStartedActivity().getDataString());
		FreshApp.idleUntil(() -> tab.getView().findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, badge.getVisibility());
		// the older account-safety page shows no user
		Activity safety = Robolectric.buildActivity(MyAccountSafetyActivity.class).setup().get();
		assertEquals("未绑定手机", text(safety.findViewById(R.id.phone), R.id.title));
		assertEquals("未设置", text(safety.findViewById(R.id.password), R.id.righttext));
	}

	@Test
	public void walletShowsTheServersBalances() throws Exception {
		startApp();
		signIn(IntentFactory.loginWeb().build(), PHONE, "abc12345");
		// The wallet is opened after sign-in, so its figures are the signed-in user's 12.5 and 30.
		final Activity wallet = open(IntentFactory.myWallet(null).build()).get();
		final SimpleTextItem card = (SimpleTextItem) wallet.findViewById(R.id.my_tao_card);
		// Waits for the card line and then reads both lines; the spaces after the currency sign
		// are part of the shown text.
		FreshApp.idleUntil(() -> ((TextView) card.findViewById(R.id.subtitle)).getText().length() > 0);
		assertEquals("￥  12.5", ((TextView) wallet.findViewById(R.id.my_virtual_account).findViewById(R.id.subtitle)).getText().toString());
		assertEquals("￥  30", ((TextView) card.findViewById(R.id.subtitle)).getText().toString());
	}

	@Test
	public void aboutShowsTheServersTextAndHidesTheDebugPanel() throws Exception {
		startApp();
		Activity about = open(IntentFactory.aboutUs().build()).get();
		assertEquals("400-555-0188", text(about, R.id.us_tel_text));
		assertEquals("ceo@shop.example", text(about, R.id.us_email));

		View left = about.findViewById(R.id.btn_left), right = about.findViewById(R.id.btn_right);
		// Eleven taps (two left, five right, four left) start nothing; the twelfth, a fifth left
		// tap, opens the debug screen.
		for (View tap : new View[] {left, left, right, right, right, right, right, left, left, left, left}) {
			tap.performClick();
		}
		assertEquals(null, shadowOf(about).getNextStartedActivity());
		left.performClick();
		Activity debug = open(shadowOf(about).getNextStartedActivity()).get();
		// The debug screen's main item shows the address of the server the app is pointed at.
		assertEquals(server.url(), ((TextView) debug.findViewById(R.id.item_main).findViewById(R.id.subtitle)).getText().toString());
	}

	@Test
	public void newerMemberCentreShowsTheServersFiguresUntilLogout() throws Exception {
		signIn(IntentFactory.loginWeb().build(), PHONE, "abc12345");
		LkqsMyFragment page = shown(new LkqsMyFragment());
		final TextView balance = (TextView) page.getView().findViewById(R.id.vcount);
		FreshApp.idleUntil(() -> balance.getText().length() > 0);
		// The newer tab prefixes the balance with a label and shows the card figure as 30.0; both
		// come from the setup.
		assertEquals("账户余额：¥12.5", balance.getText().toString());
		assertEquals("￥30.0", ((TextView) page.getView().findViewById(R.id.txk_text)).getText().toString());
		assertEquals(PHONE, ((TextView) page.getView().findViewById(R.id.my_head_name)).getText().toString());

		// The logout local broadcast empties the balance and resets the head name to the
		// signed-out label.
		LocalBroadcastManager.getInstance(page.getActivity()).sendBroadcast(new Intent("com.elvonia.usercenter.logout"));
		FreshApp.idleUntil(() -> balance.getText().length() == 0);
		assertEquals("未登录", ((TextView) page.getView().findViewById(R.id.my_head_name)).getText().toString());
	}
}
