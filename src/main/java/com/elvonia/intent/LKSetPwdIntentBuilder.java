/*
 * Creates or wraps an intent for the set-password link and turns the password state into the
 * extras the target page reads.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * 账号设置密码页面的intent构造类
 *
 */
public class LKSetPwdIntentBuilder extends LKIntentBuilder {

	public LKSetPwdIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://setpassword"));

	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKSetPwdIntentBuilder(Intent in) {
		intent = in;
	}
	
	public LKSetPwdIntentBuilder setHasPassword(int hasPwd) {
		intent.putExtra("haspwd", hasPwd);
		// the password screen (ModifyPassWordActivity) reads its mode as actionType
		intent.putExtra("actionType", hasPwd == 0 ? "setpwd" : "modify");
		return this;
	}
	
	/**
	 * 
	 * @return 0：没设置 1:设置 -1：未知，获取失败
	 */
	public int hasPassword() {
		// -1 marks a missing extra. The code then falls back to the link's haspwd parameter, which
		// counts only when it is "0" or "1"; anything else, or a missing link, gives -1.
		int haspwd = intent.getIntExtra("haspwd", -1);
		
		if(haspwd == -1) {
			String pwd = "-1";
			if (intent.getData()!= null){
				pwd = intent.getData().getQueryParameter("haspwd");
			}
			
			if("0".equals(pwd) || "1".equals(pwd)) {
				haspwd = Integer.valueOf(pwd);
			}else
				haspwd = -1;
		}
		
		return haspwd;
	}
}
