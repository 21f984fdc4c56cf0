/*
 * Runs the settings screen: version check, feedback hint, about page, customer-service dialling, a
 * notification switch and logout. initViews reads the upgrade config and app info from ScreenInfo
 * once and stores the remote and local version codes. Both the badge and the version-row tap
 * compare these codes. The notification switch starts from ScreenInfo.notifyConfig and writes
 * changes back through setNotifyEnabled. Logout ends the session, clears account data, opens the
 * web login, finishes and broadcasts a local logout intent.
 */
package com.elvonia.mobile.business.membercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jauker.widget.BadgeView;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.widget.SwitchView;
import com.ellatra.mobile.taocz.R;

public class SetActivity extends LKTitleBarActivity implements View.OnClickListener {

	RelativeLayout versionRow;
	RelativeLayout suggestRow;
	RelativeLayout aboutRow;
	RelativeLayout telRow;
	TextView versionText;
	Button logoutButton;
	private BadgeView versionBadge;
	/**
	 * Compared with localVersionCode in initViews and onClick; only a strictly greater remote code
	 * counts as an update.
	 */
	private int remoteVersionCode;
	private int localVersionCode;
	private View notifyContainer;
	private SwitchView notifySwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleText("设置");
		initViews();
	}

	private void initViews() {
		aboutRow = (RelativeLayout) findViewById(R.id.re_about_us);
		suggestRow = (RelativeLayout) findViewById(R.id.re_suggest);
		versionRow = (RelativeLayout) findViewById(R.id.service_version);
		telRow = (RelativeLayout) findViewById(R.id.service_tel);
		versionText = (TextView) findViewById(R.id.set_version_text);
		versionBadge = new BadgeView(this);
		versionBadge.setTargetView(versionText);
		versionBadge.setTextSize(6f);

		logoutButton = (Button) findViewById(R.id.btn_logout);

		versionText.setText(ScreenInfo.getUpgradeConfig().getData().androidVersion.versionName);

		suggestRow.setOnClickListener(this);
		versionRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		telRow.setOnClickListener(this);

		logoutButton.setOnClickListener(this);

		// The logout button is visible only while a user is logged in.
		if (ScreenInfo.isLoggedIn()) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
		remoteVersionCode = ScreenInfo.getUpgradeConfig().getData().androidVersion.versionCode;
		localVersionCode = ScreenInfo.getAppInfo().getVersionCode();
		if (remoteVersionCode > localVersionCode) {
			// Badge text is set only when the remote code is newer; e.g. remote 12 and local 11
			// set it, while equal codes leave the badge as created.
			versionBadge.setText("");
		}
		
		notifyContainer=findViewById(R.id.cont_notify);
		notifySwitch=(SwitchView)findViewById(R.id.swith_notify);
		// The switch starts from the stored notify config, not from any saved view state.
		if (ScreenInfo.notifyConfig.isEnabled()) {
			notifySwitch.setState(true);
		}else {
			notifySwitch.setState(false);
		}
		notifySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			
			@Override
			public void onStateOn(View v) {
				// The config is written first, then the switch is set so its display matches the
				// stored choice.
				setNotifyEnabled(true);
				SetActivity.this.notifySwitch.setState(true);
			}
			
			@Override
			public void onStateOff(View v) {
				setNotifyEnabled(false);
				SetActivity.this.notifySwitch.setState(false);
			}
		});
		
		notifyContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The row tap passes the switch a boolean derived from whether getState() equals
				// 1. It never calls setNotifyEnabled, so it leaves the stored config unchanged.
				if (notifySwitch.getState() == 1) {
					notifySwitch.setState(true);
				}else {
					notifySwitch.setState(false);
				}
			}
		});
	}
	
	private void setNotifyEnabled(boolean enable){
		if (enable) {
			ScreenInfo.notifyConfig.enable();
		}else{
			ScreenInfo.notifyConfig.disable();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == aboutRow) {
			startActivity(IntentFactory.aboutUs().build());
		} else if (v == suggestRow) {
			showLongToast("请联系网站客服");
		} else if (v == versionRow) {
			if (remoteVersionCode > localVersionCode) {
				// Kept final so the dialog's listener can read it. With an empty URL the download
				// button only closes the dialog, and the screen stays open.
				final String downloadUrl = ScreenInfo.getUpgradeConfig().getData().androidVersion.downloadUrl;
				// The configured update title is used when non-empty, otherwise a default
				// new-version prompt.
				String title = TextUtils.isEmpty(ScreenInfo.getUpgradeConfig().getData().androidVersion.updateTitle)?"有新版本啦，前去下载":ScreenInfo.getUpgradeConfig().getData().androidVersion.updateTitle;
				new AlertDialog.Builder(this).setTitle(title).setNegativeButton("取消", null).setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!TextUtils.isEmpty(downloadUrl)) {
							Intent downloadIntent = new Intent("android.intent.action.VIEW");
							downloadIntent.setData(Uri.parse(downloadUrl));
							startActivity(downloadIntent);
							finish();
						}
					}
				}).show();
			} else {
				showToast("已是最新版本！", Toast.LENGTH_SHORT);
			}
		} else if(v == telRow) {
			// Skipped when no customer phone is configured. ACTION_DIAL opens the dialler with the
			// number filled in but does not place the call.
			if (AppConfigManager.getInstance(getApplication()).getConfig().customPhone != null) {
				Uri uri = Uri.parse("tel:" + AppConfigManager.getInstance(getApplication()).getConfig().customPhone);  
				Intent it = new Intent(Intent.ACTION_DIAL, uri);  
				startActivity(it);
			}
			
		}

		else if (v == logoutButton) {
			
			// The session is ended and account data cleared before the login page is started.
			UserSession.getInstance(getApplication()).logout();
			AccountCleaner.getInstance().clear();
			
			startActivity(IntentFactory.loginWeb().build());
			finish();
			//清除帐号相关信息
			AccountCleaner.getInstance().clear();
			// Sent after finish(), which only schedules the activity's end, so this still runs.
			// The local broadcast reaches only receivers registered inside this app.
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.elvonia.usercenter.logout"));
			
			

		}
	}
	
}
