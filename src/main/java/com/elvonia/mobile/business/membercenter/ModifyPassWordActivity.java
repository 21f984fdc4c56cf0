/*
 * Lets the user either change a password (old plus new) or set one, depending on the action type
 * carried in the launching intent. initViews hides the old-password row for "setpwd". The submit
 * click sends "modify" to submitModifyPassword and any other value to submitSetPassword. Each
 * submit method trims the fields into the member strings and runs its checks in order, stopping
 * with a toast at the first failure; only then does it call the matching request method, which
 * reads those members. A success broadcasts the center-info change action and closes the screen.
 */
package com.elvonia.mobile.business.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.intent.ModifyPasswordIntent;
import com.elvonia.mobile.request.ModifyPassWordRequest;
import com.elvonia.mobile.request.SetpwdRequest;
import com.ellatra.mobile.taocz.R;

public class ModifyPassWordActivity extends LKTitleBarActivity implements View.OnClickListener {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private ModifyPassWordRequest modifyRequest;
	private SetpwdRequest setPasswordRequest;
	private LinearLayout clicLayout;
	/**
	 * Read from the intent in onCreate before initViews runs, and compared only against "setpwd"
	 * and "modify".
	 */
	private String actionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);
		ModifyPasswordIntent modifyPasswordIntent = new ModifyPasswordIntent(getIntent());
		actionType = modifyPasswordIntent.getActionType();
		initViews();
	}

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.edit_password);
		clicLayout = (LinearLayout) findViewById(R.id.clic_layout1);
		// Only "setpwd" hides the old-password row; any other type keeps the row and gets the
		// modify title.
		if ("setpwd".equals(actionType)) {
			setTitleText("设置密码");
			clicLayout.setVisibility(View.GONE);
		} else {
			setTitleText("修改密码");
		}
		newPasswordEdit = (EditText) findViewById(R.id.edit_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.edit_secpassword);
		submitButton = (Button) findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			// Any type other than "modify", null included, takes the set-password path.
			if ("modify".equals(actionType))
				submitModifyPassword();
			else {
				submitSetPassword();
			}
		}
	}

	private void submitSetPassword() {
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		// Only the first failing check shows its toast and moves focus. For example, a 5-character
		// new password fails the 6 to 20 length check before the confirm field is looked at.
		if (newPassword.length() <= 0) {
			Toast.makeText(getApplication(), "请输入新密码", Toast.LENGTH_SHORT).show();
			newPasswordEdit.requestFocus();
		} else if (newPassword.length() < 6 || newPassword.length() > 20) {
			Toast.makeText(getApplication(), "新密码输入有误，请重新输入", Toast.LENGTH_SHORT).show();
			newPasswordEdit.requestFocus();
		} else if (confirmPassword.length() <= 0) {
			Toast.makeText(getApplication(), "请输入确认密码", Toast.LENGTH_SHORT).show();
			confirmPasswordEdit.requestFocus();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(getApplication(), "确认密码有误，请重新输入", Toast.LENGTH_SHORT).show();
			confirmPasswordEdit.requestFocus();
		} else if (isWeakPassword(confirmPassword)) {
			Toast.makeText(getApplication(), "密码太弱，有被盗危险。\n 建议使用使用6-20位数字与字母组合", Toast.LENGTH_SHORT).show();
		} else {
			requestSetPassword();
		}

	}

	/**
	 * Same checks as submitSetPassword, with a non-empty old password checked first.
	 */
	public void submitModifyPassword() {
		oldPassword = oldPasswordEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		if (oldPassword.length() <= 0) {
			Toast.makeText(getApplication(), "请输入原密码", Toast.LENGTH_SHORT).show();
			oldPasswordEdit.requestFocus();
		} else if (newPassword.length() <= 0) {
			Toast.makeText(getApplication(), "请输入新密码", Toast.LENGTH_SHORT).show();
			newPasswordEdit.requestFocus();
		} else if (newPassword.length() < 6 || newPassword.length() > 20) {
			Toast.makeText(getApplication(), "新密码输入有误，请重新输入", Toast.LENGTH_SHORT).show();
			newPasswordEdit.requestFocus();
		}

		else if (confirmPassword.length() <= 0) {
			Toast.makeText(getApplication(), "请输入确认密码", Toast.LENGTH_SHORT).show();
			confirmPasswordEdit.requestFocus();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(getApplication(), "确认密码有误，请重新输入", Toast.LENGTH_SHORT).show();
			confirmPasswordEdit.requestFocus();
		} else if (isWeakPassword(confirmPassword)) {
			Toast.makeText(getApplication(), "密码太弱，有被盗危险。\n 建议使用使用6-20位数字与字母组合", Toast.LENGTH_SHORT).show();
		} else
			requestModifyPassword();
	}

	// A purely numeric password shorter than 16 digits counts as weak
	private boolean isWeakPassword(String password) {
		// The length test runs first, so 16 or more characters never reach the parse. Long.valueOf
		// throws for letters or for too many digits, and the catch then counts the password as not
		// weak. For example, "123456" is weak, "abc123" is not, and "000000" parses to 0, so it is
		// not weak either.
		try {
			return (password.length() < 16 && Long.valueOf(password) > 0);
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * 修改密码
	 */
	private void requestModifyPassword() {
		// Cancels a modify request still in flight, so a repeated submit leaves only the newest
		// one; both callbacks null the field once done.
		if (modifyRequest != null) {
			modifyRequest.cancel();
		}
		ModifyPassWordRequest.Input input = new ModifyPassWordRequest.Input();
		// The session holds the user id as a string and this input takes an int, so a non-numeric
		// id throws NumberFormatException here.
		input.userId = Integer.parseInt(UserSession.getInstance(getApplication()).getUserId());
		input.oldpassword = oldPassword;
		// The confirm value is sent, and the checks in submitModifyPassword ensure it equals
		// newPassword.
		input.newpassword = confirmPassword;
		modifyRequest = new ModifyPassWordRequest(this, input, HttpCode.class);
		// Both callbacks call hideLoading, so the spinner closes on either outcome.
		showLoading("加载中");
		startRequest(modifyRequest, new RequestCallback() {
			@Override
			public void onSuccess(BaseRequest request, Object obj) {
				hideLoading();
				modifyRequest = null;
				showLongToast("修改成功");
				// Receivers of this action, such as MyFragment's accountReceiver, reload the
				// account info after the change.
				LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(
						new Intent("com.elvonia.merchant.centerinfo_change"));
				finish();
			}

			@Override
			public void onFailure(BaseRequest request, int reason, String msg) {
				hideLoading();
				modifyRequest = null;
				// A null or empty server message falls back to a generic network-error toast.
				showLongToast(TextUtils.isEmpty(msg) ? "网络不给力请稍后再试" : msg);
			}
		});
	}

	private void requestSetPassword() {
		if (setPasswordRequest != null) {
			setPasswordRequest.cancel();
		}
		SetpwdRequest.Input input = new SetpwdRequest.Input();
		// Unlike the modify input, this one takes the id string just as the session stores it.
		input.userId = UserSession.getInstance(getApplication()).getUserId();
		input.newpassword = confirmPassword;
		setPasswordRequest = new SetpwdRequest(this, input, HttpCode.class);
		showLoading("加载中");
		startRequest(setPasswordRequest, new RequestCallback() {
			@Override
			public void onSuccess(BaseRequest request, Object obj) {
				hideLoading();
				setPasswordRequest = null;
				showLongToast("设置成功");
				LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(
						new Intent("com.elvonia.merchant.centerinfo_change"));
				finish();
			}

			@Override
			public void onFailure(BaseRequest request, int reason, String msg) {
				hideLoading();
				setPasswordRequest = null;
				showLongToast(TextUtils.isEmpty(msg) ? "网络不给力请稍后再试" : msg);
			}
		});
	}
}
