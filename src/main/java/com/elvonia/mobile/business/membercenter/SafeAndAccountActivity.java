/*
 * Shows the account and security screen for the phone and hasPwd values read from the launching
 * intent. onCreate reads them, then initViews wires both rows and calls showAccountState, which
 * sets the row texts and the two fields onClick relies on. bBundled becomes true only when no
 * phone is present, and passwordMode picks the mode for the password screen. A password-row tap
 * always leaves for that screen. A phone-row tap leaves for a web page only while bBundled is true
 * and a phone-binding address is configured, and either way out finishes this activity.
 */
package com.elvonia.mobile.business.membercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.intent.AccountIntentReader;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.widget.SimpleTextItem;
import com.ellatra.mobile.taocz.R;

public class SafeAndAccountActivity extends LKTitleBarActivity implements View.OnClickListener{

	private SimpleTextItem bundlePhoneItem;
	private SimpleTextItem modifyPasswordItem;
	private String phone;
	private String hasPwd;
	private String passwordMode;
	private Boolean bBundled=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safeandaccount);
		setTitleText("账户与安全");
		AccountIntentReader intentReader =new AccountIntentReader(getIntent());
		phone = intentReader.getPhone();
		hasPwd = intentReader.getHasPwd();
		
		initViews();
	}
	private void initViews() {
		bundlePhoneItem=(SimpleTextItem) findViewById(R.id.bundlephone);
		modifyPasswordItem=(SimpleTextItem) findViewById(R.id.modifypassword);
		modifyPasswordItem.setOnClickListener(this);
		bundlePhoneItem.setOnClickListener(this);
		showAccountState();
	}
	private void showAccountState(){
		if(TextUtils.isEmpty(phone)){
			bundlePhoneItem.setSubTitle("去绑定");
			bBundled=true;
		}else{
			bundlePhoneItem.setTitle("已绑定手机");
			bundlePhoneItem.setSubTitle(phone);
			// A bound phone row is made unclickable, and bBundled stays false, so onClick ignores
			// it either way.
			bundlePhoneItem.setClickable(false);
		}
		// hasPwd "0" opens the password screen in "setpwd" mode. Any other value, including
		// null, uses "modify".
		if("0".equals(hasPwd)){
			passwordMode="setpwd";
			modifyPasswordItem.setSubTitle("设置密码");
		}else{
			passwordMode="modify";
			modifyPasswordItem.setSubTitle("修改密码");
		}
	}//end method showAccountState
	
	@Override
	public void onClick(View v) {
		if(v== modifyPasswordItem){
			startActivity(IntentFactory.modifyPassword()
					.setMode(passwordMode)
					.build());
			finish();
		}else if(v==bundlePhoneItem && bBundled  ){
			// With no configured phone-binding address the tap does nothing and the screen stays
			// open.
			if(TextUtils.isEmpty(AppConfigManager.getInstance(getApplication()).getConfig().h5s.phoneBinding)){
				return;
			}
			
			// The configured address is used as it is, with uid and from appended as &-prefixed
			// parameters; e.g. a base of X?k=v and uid 7 gives X?k=v&uid=7&from=usercenter.
			StringBuilder sb = new StringBuilder();
			sb.append(AppConfigManager.getInstance(getApplication()).getConfig().h5s.phoneBinding);
			String uid = UserSession.getInstance(getApplication()).getUid();
			sb.append("&uid=");
			sb.append(uid);
			sb.append("&from=usercenter");
			startActivity(IntentFactory.webPage().setUrl(sb.toString()).build());
			finish();
		}
	 }

}//end class SafeAndAccountActivity
