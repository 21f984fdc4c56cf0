/*
 * Tests of the account screens. One test uses a ShopServer member to set a password through the
 * screen that the password row links to. Another builds the phone-binding link and shows the bound
 * state after an OK result. A third checks the text row's own attributes. The last has the wallet
 * showing the user's balance and opening the card and coupon pages. signOut clears the phone, uid
 * and has-password flag of the static F.userInfo after each test.
 */
package com.elvonia.bussiness.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.network.LKNetWorkManager;
import com.elvonia.widget.SimpleTextItem;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;
import com.velbedor.apkfactory.data.mtcz;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyTest {

	@After
	public void signOut() {
		F.userInfo.setPhone("").setUid("").setHasPwd("");
	}

	@Test
	public void passwordRowOfAnAccountWithoutOneSetsItOnThePasswordScreen() throws Exception {
		ShopServer server = new ShopServer().start();
		// The finally block stops the server and clears USER_ID even when an assertion fails.
		try {
			FreshApp.pointAt(server.url());
			// The returned JSON is the server's own user record, so the new password is read from
			// it at the end.
			JSONObject user = new MemberApi(server.state).addUser("13800000002", "", "");
			F.USER_ID = user.getString("userId");
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.elvonia.login"));
			// The login broadcast makes the app load the session, and the wait is for UserSession
			// to report it.
			FreshApp.idleUntil(() -> UserSession.isLoggedIn());
			// "0" marks an account without a password, which sends the row to the set-password
			// screen.
			F.userInfo.setHasPwd("0");
			MyAccountSafetyActivity act = Robolectric.buildActivity(MyAccountSafetyActivity.class,
					LKIntentFactory.geneMyAccountSafeIntentBuilder().build()).setup().get();
			act.findViewById(R.id.password).performClick();

			Intent link = shadowOf(act).getNextStartedActivity();
			// Robolectric does not launch the next activity. The link's target is therefore
			// resolved to a class name and built by hand with the same intent.
			String name = act.getPackageManager().resolveActivity(link, 0).activityInfo.name;
			Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
					link.setClassName(act, name)).setup().get();
			assertEquals(View.GONE, screen.findViewById(R.id.clic_layout1).getVisibility());
			((EditText) screen.findViewById(R.id.edit_newpassword)).setText("xyz98765");
			((EditText) screen.findViewById(R.id.edit_secpassword)).setText("xyz98765");
			screen.findViewById(R.id.bt_submit).performClick();
			// The screen finishes once the server has taken the password, and only after that is
			// the record checked.
			FreshApp.idleUntil(() -> screen.isFinishing());
			assertEquals("xyz98765", user.getString("password"));
		} finally {
			F.USER_ID = "";
			server.stop();
		}
	}

	@Test
	public void accountSafetyBindsAPhoneThroughTheBindingPage() {
		// The uid contains a space, which must arrive URL-encoded as u%201 in the binding link.
		F.userInfo.setPhone("").setUid("u 1");
		MyAccountSafetyActivity act = Robolectric.buildActivity(MyAccountSafetyActivity.class,
				LKIntentFactory.geneMyAccountSafeIntentBuilder().build()).setup().get();
		TextView phoneTitle = (TextView) act.findViewById(R.id.phone).findViewById(R.id.title);
		assertEquals("未绑定手机", phoneTitle.getText().toString());

		act.findViewById(R.id.phone).performClick();
		Intent bind = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginWebViewAct.class.getName(), bind.getComponent().getClassName());
		assertEquals(LKNetWorkManager.HostH5 + "/index.php?app=member.member_elvonia&act=app_binding&uid=u%201",
				bind.getStringExtra("url"));

		// the binding page's success call keeps the phone and answers OK
		F.userInfo.setPhone("13800000000");
		// Delivering RESULT_OK makes the screen read the phone again and show it as bound.
		shadowOf(act).receiveResult(bind, Activity.RESULT_OK, null);
		assertEquals("已绑定手机", phoneTitle.getText().toString());
	}

	@Test
	public void textRowTakesItsArrowAndRightTextFromTheirOwnAttributes() {
		// The arrow is turned off and the right text set only through the attribute set, with no
		// layout involved.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.itemArrow, "false")
				.addAttribute(R.attr.itemRightText, "已绑定").build();
		SimpleTextItem row = new SimpleTextItem(RuntimeEnvironment.getApplication(), attrs);
		assertEquals(View.GONE, row.findViewById(R.id.arrow).getVisibility());
		assertEquals("已绑定", ((TextView) row.findViewById(R.id.righttext)).getText().toString());
	}

	@Test
	public void walletShowsTheUsersAccountAndOpensCouponsAndCards() {
		Configuration config = new Configuration();
		config.h5s = new Configuration.H5s();
		// The card row opens whatever URL the configuration holds, which is checked at the end.
		config.h5s.taoXinCard = "http://127.0.0.1/index.php?app=member.my_txk_elvonia&act=index";
		ScreenInfo.getConfigManager().setConfiguration(config);
		// The user message carries the balance. The row text must end with the amount followed by
		// 元.
		mtcz.Msg_Mtcz user = mtcz.Msg_Mtcz.newBuilder().setMoney("12.5").setCard("2张").setMydiscount("3张").build();
		MyWalletActivity act = Robolectric.buildActivity(MyWalletActivity.class,
				new Intent(Intent.ACTION_VIEW).setClass(org.robolectric.RuntimeEnvironment.getApplication(), MyWalletActivity.class)
						.putExtra("user", user)).setup().get();
		assertTrue(((TextView) act.findViewById(R.id.my_virtual_account).findViewById(R.id.text)).getText().toString()
				.endsWith("12.5元"));

		act.findViewById(R.id.my_tao_card).performClick();
		assertEquals(config.h5s.taoXinCard, shadowOf(act).getNextStartedActivity().getStringExtra("url"));
		act.findViewById(R.id.my_coupon).performClick();
		// Only the end of the coupon URL is checked, since its host part comes from elsewhere.
		assertTrue(shadowOf(act).getNextStartedActivity().getStringExtra("url").endsWith("app=member.my_coupon_elvonia&act=index"));
	}
}
