package com.elvonia.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.web.activity.ComplexWebActivity;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	private ComplexWebActivity act;
	private WebView webView;
	private ShadowWebView shadow;

	@Before
	public void openPage() {
		// This id shows up as user_id both in the loaded address and in the getCommParams answer.
		F.USER_ID = "7";
		// the newer screens send elvonia://web with the address and the title
		Intent intent = IntentFactory.webPage().setUrl("http://127.0.0.1/h5/page?a=1").setTitle("活动").build();
		act = Robolectric.buildActivity(ComplexWebActivity.class, intent).setup().get();
		webView = (WebView) act.findViewById(R.id.webview);
		shadow = shadowOf(webView);
	}

	@After
	public void signOut() {
		F.USER_ID = "";
	}

	/** Sends a js:// call as the page does and returns what the handler gave the page back. */
	private String call(String url) {
		// Handing the url to the client queues the handler's work on the main looper. Running just
		// one task lets the answer be read before the done notice replaces it as the last loaded
		// url.
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url);
		shadowOf(Looper.getMainLooper()).runOneTask();
		String answer = shadow.getLastLoadedUrl();
		// then the handler tells the page it is done
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("javascript:window.DPApp.did_handle_callback()", shadow.getLastLoadedUrl());
		return answer;
	}

	@Test
	public void loadsItsAddressWithTheCommonParameters() throws Exception {
		Uri loaded = Uri.parse(shadow.getLastLoadedUrl());
		assertEquals("/h5/page", loaded.getPath());
		assertEquals("1", loaded.getQueryParameter("a"));
		assertEquals("7", loaded.getQueryParameter("user_id"));
		assertEquals(F.deviceId, loaded.getQueryParameter("openid"));
		assertEquals("a_com.ellatra.mobile.taocz", loaded.getQueryParameter("app_name"));
		assertEquals(F.app_version, loaded.getQueryParameter("app_version"));

		// getCommParams answers the named callback with the same parameters
		String answer = call("js://getCommParams?x=onParams");
		assertTrue(answer, answer.startsWith("javascript:onParams("));
		// Strips "javascript:onParams(" and the closing parenthesis, so javascript:onParams({...})
		// leaves only the JSON object.
		JSONObject params = new JSONObject(answer.substring("javascript:onParams(".length(), answer.length() - 1));
		assertEquals("7", params.getString("user_id"));
	}

	@Test
	public void jsHandlersAnswerTheirCalls() {
		// getdevice answers callback id 4 with the bare token test.
		assertEquals("javascript:window.DPApp.callback('4',test)", call("js://getdevice?callbackId=4"));

		call("js://show_alert?callbackId=2&args=" + Uri.encode("{\"title\":\"提示\",\"cancel\":\"取消\",\"options\":[\"好\",\"确定\"]}"));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clicking the positive button answers callback 2 with select:1; idling the looper
		// delivers that answer to the page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:window.DPApp.callback('2',{select:1})", shadow.getLastLoadedUrl());

		F.userInfo.setPhone("13900000000");
		// A success call with JSON args leaves the stored phone unchanged, while a bare number as
		// the query replaces it. By the end the page has set RESULT_OK and is finishing.
		call("js://success?callbackId=3&args=" + Uri.encode("{\"over\":true}"));
		assertEquals("13900000000", F.userInfo.getPhone());
		call("js://success?13800000000");
		assertEquals("13800000000", F.userInfo.getPhone());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}

	@Test
	public void loginFromThePageCallsItsCallbackWithTheUserId() {
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "js://userlogin?callback=onLogin");
		// userlogin starts LoginWebViewAct, so the test builds that activity from the started
		// intent. It then plays the login page's success url, after which the first page is called
		// with the user id as a quoted string.
		LoginWebViewAct login = Robolectric.buildActivity(LoginWebViewAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		WebView page = (WebView) login.findViewById(R.id.webview);
		// the login page's script after a good sign-in
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "js://loginSuccess?username=13800000000&userid=9");
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:onLogin(\"9\")", shadow.getLastLoadedUrl());
	}

	@Test
	public void closePageAndGoBackCloseThePage() {
		call("js://closePage");
		assertTrue(act.isFinishing());

		// A fresh activity is needed because the first one is already finishing.
		openPage();
		call("js://goBack");
		// no page to go back to: the page closes, and says its close button may show
		assertEquals(77, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}
}
