/*
 * Shows the account and security screen, with one row for the bound phone and one for the login
 * password, both filled from F.userInfo. onCreate finds both rows, fills them, and registers a
 * receiver for the password-changed broadcast so the password row is rebuilt while the screen is
 * open. onDestroy unregisters that receiver, so the two calls must stay paired. Tapping an unbound
 * phone row opens a web binding page for a result, and a RESULT_OK return refreshes the phone row.
 */
package com.elvonia.bussiness.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.network.LKNetWorkManager;
import com.elvonia.widget.SimpleTextItem;
import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;

public class MyAccountSafetyActivity extends LKBaseActivity {

	/**
	 * Request code passed to startActivityForResult in gotoBandPhone and matched again in
	 * onActivityResult.
	 */
	private static int REQ_CODE_BIND = 16;
	/**
	 * Kept as a field so that the same instance registered in onCreate can be unregistered in
	 * onDestroy.
	 */
	final BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if ("com.elvonia.password_changed".equals(intent
					.getAction())) {
				// updatePwdUI rereads F.userInfo, so the row only changes if the has-password
				// value there has already changed.
				updatePwdUI();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccountsafety);
		setTitle("账户与安全");

		phone = (SimpleTextItem) findViewById(R.id.phone);
		password = (SimpleTextItem) findViewById(R.id.password);

		// phone and password must be assigned before these two calls, because both methods
		// dereference them.
		updatePhoneUI();
		updatePwdUI();
		IntentFilter intentFilter = new IntentFilter(
				"com.elvonia.password_changed");
		registerReceiver(receiver, intentFilter);
	}

	private void updatePwdUI() {
		// Only the exact string "1" counts as having a password, so null, empty or any other value
		// shows the unset text. The flag is captured by the listener below.
		final boolean hasPwd = "1".equals(F.userInfo.getHasPwd());
		if (!hasPwd) {
			password.setTitle("登录密码");
			password.setRightText("未设置");
		} else {
			password.setTitle("登录密码");
			password.setRightText("修改");
		}

		// Each call installs a new listener that replaces the old one, so the captured flag stays
		// current.
		password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoChangePwd(hasPwd);
			}
		});
	}

	private void updatePhoneUI() {
		String strPhone = F.userInfo.getPhone();
		final String bindUid = F.userInfo.getUid();

		boolean hasPhone = true;
		// isEmpty treats null and "" alike, and either one shows the bind prompt.
		if (TextUtils.isEmpty(strPhone)) {
			hasPhone = false;
		}

		// gotoBandPhone builds its URL from this field.
		uid = F.userInfo.getUid();
		if (!hasPhone) {
			phone.setTitle("未绑定手机");
			phone.setRightText("去绑定手机");
			phone.setShowArrow(true);
			phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoBandPhone(bindUid);
				}
			});
		} else {
			phone.setTitle("已绑定手机");
			phone.setSubTitle(strPhone);
			phone.setRightText("");
			phone.setShowArrow(false);
			// Clears any listener left from an earlier unbound state, so a bound phone row does
			// nothing when tapped.
			phone.setOnClickListener(null);
		}
	}

	private void gotoChangePwd(boolean hasPwd) {
		Intent in = LKIntentFactory.geneSetPwdIntentBuilder()
				.setHasPassword(hasPwd ? 1 : 0).build();
		startActivity(in);
	}

	@Override
	protected void resume() {
		Frame.HANDLES.reloadAll("MyAct");
	}

	private SimpleTextItem phone;
	private SimpleTextItem password;
	private String uid;

	private void gotoBandPhone(String verify) {
		Intent intent = new Intent(this, LoginWebViewAct.class);
		StringBuilder url = new StringBuilder(LKNetWorkManager.HostH5
				+ "/index.php?app=member.member_elvonia&act=app_binding");
		url.append("&uid=");
		// Uri.encode percent-escapes the id so characters such as & or = cannot split the query. A
		// null id encodes to null, which StringBuilder appends as "null".
		url.append(Uri.encode(uid));
		intent.putExtra("url", url.toString());
		intent.putExtra("FromId", "MyAccountSafetyActivity");
		startActivityForResult(intent, REQ_CODE_BIND);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK return, whatever the request code, refreshes the phone row.
		if (resultCode == RESULT_OK) {
			updatePhoneUI();
		}
		// A result code of 28 from the binding request also closes this screen.
		if (requestCode == REQ_CODE_BIND && resultCode == 28) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
