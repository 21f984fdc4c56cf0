/*
 * Shows the splash screen and then moves to main tab index 0. If a configuration is cached, it
 * shows any cached ad image and posts a delayed message whose handler navigates home, 1500 ms by
 * default. A fresh configuration is always requested. On success it is stored, the older config
 * data is reloaded and the splash ad is refreshed, and the callback navigates home itself only
 * when nothing was cached before. On failure the message is shown, and the screen finishes if no
 * configuration is cached.
 */
package com.elvonia.mobile.business.start;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.log.Logger;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.hash.DebugFlags;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.SplashAdManager;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.ConfigureRequest;
import com.ellatra.mobile.taocz.R;

/**
 * 启动欢迎界面
 */
public class SplashActivity extends LKBaseActivity {
	/**
	 * The what code of the single delayed message, used both to post it and to remove it.
	 */
	private final int messageWhat = 0;
	/**
	 * Delay before leaving the splash; showSplashAd may replace it with the ad's duration.
	 */
	private int delayMillis = 1500;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		showDebugVersion();
		// Any message that reaches this handler navigates home; only messageWhat is ever sent to
		// it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				navigateToHome();
			}
		};

		final Configuration config = ScreenInfo.getConfigManager().getConfiguration();
		if (config != null) {
			// Must run before the message is posted, because it can change delayMillis.
			showSplashAd(config);

			handler.sendEmptyMessageDelayed(messageWhat, delayMillis);
		}

		// Runs whether or not a configuration is cached; without one, navigation depends on this
		// request.
		fetchConfiguration();
	}

	/**
	 * 显示启动广告
	 */
	private void showSplashAd(Configuration config) {
		final Bitmap adBitmap = SplashAdManager.getSplashImage(LKApplication.getInstance());

		ImageView imageSplash = (ImageView) findViewById(R.id.image);
		if (adBitmap != null) {
			imageSplash.setVisibility(View.VISIBLE);
			imageSplash.setImageBitmap(adBitmap);

			if (config.ad != null) {
				// Duration is in seconds, so 3 becomes 3000 ms; this applies only when an ad
				// bitmap was found.
				delayMillis = config.ad.duration * 1000;

				// The skip button appears only when isCanSkip is 1; skipping removes the pending
				// message so home is not opened twice.
				if (config.ad.isCanSkip == 1) {
					Button btnSkip = (Button) findViewById(R.id.skip);
					btnSkip.setVisibility(View.VISIBLE);
					btnSkip.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							handler.removeMessages(messageWhat);
							navigateToHome();
						}
					});
				}
			}
		} else {
			imageSplash.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示debug版本
	 */
	private void showDebugVersion() {
		// Only in debug builds; any failure while reading DEBUG_VERSION, such as a missing
		// meta-data bundle, is only logged.
		if (DebugFlags.isDebug()) {
			TextView tv = (TextView) findViewById(R.id.text_debug_version);

			try {
				PackageManager pm = LKApplication.getInstance().getPackageManager();
				ApplicationInfo info = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = info.metaData;
				String version = metaData.getString("DEBUG_VERSION");
				tv.setText(version);
			} catch (Exception e) {
				Logger.error("获取Debug版本号失败");
			}
		}
	}

	/**
	 * 跳转首页
	 */
	private void navigateToHome() {
		startActivity(IntentFactory.mainTab(0).build());
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending message so the handler cannot open the main tab after this activity is
		// destroyed.
		handler.removeMessages(messageWhat);
		super.onDestroy();
	}

	/**
	 * 获取app配置信息
	 */
	private void fetchConfiguration() {
		ConfigureRequest request = new ConfigureRequest(this, new ConfigureRequest.RequestParams(),
				Configuration.class);

		startRequest(request, new RequestCallback<Configuration>() {
			@Override
			public void onSuccess(BaseRequest request, Configuration data) {
				// Read before the new data is stored, so it shows whether onCreate already started
				// the delayed navigation.
				boolean hadConfig = ScreenInfo.getConfigManager().getConfiguration() != null;

				ScreenInfo.getConfigManager().setConfiguration(data);
				// the older screens' configuration: sorts and cities
				com.elvonia.common.ConfigHelper.load(SplashActivity.this);

				// With a cached config the delayed message handles navigation, so navigating here
				// as well would open home twice.
				if (!hadConfig) {
					navigateToHome();
				}

				SplashAdManager.refreshSplashAd(LKApplication.getInstance());
			}

			@Override
			public void onFailure(BaseRequest request, int errCode, String message) {
				showLongToast(message);

				// With a cached config the pending message still goes home; without one nothing
				// else leaves this screen, so it finishes.
				boolean hadConfig = ScreenInfo.getConfigManager().getConfiguration() != null;
				if (!hadConfig) {
					finish();
				}
			}
		});
	}
}
