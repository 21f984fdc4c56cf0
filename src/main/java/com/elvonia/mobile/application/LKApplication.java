/*
 * Application subclass that stores itself in a static field when constructed and sets up shared
 * services in onCreate, except in a process whose name contains ":remote". The services are
 * logging, statistics, requests, image loading, location and the saved city. The statistics and
 * component managers share one LogListener, which forwards their messages to ErrorLogger. Static
 * counters track started and resumed activities. onActivityStarted fires onApplicationStart on the
 * first start. Stops go through a main-looper Handler that decrements the counter and fires
 * onApplicationStop when it reaches zero.
 */
package com.elvonia.mobile.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvonia.log.ComponentManager;
import com.elvonia.log.LogCallback;
import com.elvonia.log.Logger;
import com.elvonia.log.StatsManager;
import com.elvonia.net.ImageConfig;
import com.elvonia.net.RequestManager;
import com.elvonia.mobile.business.location.LocationHelper;
import com.elvonia.mobile.common.AccountCleaner;
import com.elvonia.mobile.common.ErrorLogger;
import com.elvonia.mobile.common.ScreenInfo;
import com.android.volley.RequestQueue;

import java.util.List;

public class LKApplication extends com.elvonia.application.LKApplication {

	private static LKApplication instance;

	/**
	 * Valid only after the constructor has run; any earlier call, including one from the static
	 * handler, throws IllegalStateException.
	 */
	public static LKApplication getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Application not init!!!");
		}
		return instance;
	}

	public LKApplication() {
		instance = this;
	}

	private StatsManager statsManager;
	private ComponentManager componentManager;
	private RequestManager dataManager;
	private LogListener logListener;

	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs before the process check, so every process, the remote one included, gets the
		// default resource configuration.
		configureResources();


		// A null name (pid not found) fails the first test below, so full initialisation still
		// runs.
		String processName = getProcessName(android.os.Process.myPid());

		// the ":remote" process skips the initialisation below
		if (processName != null && !processName.equals("com.ellatra.mobile.taocz")
				&& processName.contains(":remote")) {
			return;
		}

		logListener = new LogListener();

		SharedPreferences sp = getSharedPreferences(
				"com.elvonia.mobile.common.Main", Context.MODE_PRIVATE);
		// Debug logging stays off unless the flag was stored as true.
		boolean isDebug = sp.getBoolean("Main.isDebug", false);
		Logger.setDebug(isDebug);

		statsManager = StatsManager.getInstance(this);
		statsManager.setLogCallback(logListener);
		componentManager = ComponentManager.getInstance(this);
		componentManager.setLogCallback(logListener);
		dataManager = RequestManager.getInstance(this);
		requestQueue = ImageConfig.init(this);
		LocationHelper.getInstance(this).refreshLocation();

		// The city store is loaded only after ScreenInfo.init. A city is selected only when the
		// current city exists and has a non-empty cityId.
		ScreenInfo.init(AccountCleaner.getInstance().load());
		ScreenInfo.cityStore.load();
		if (ScreenInfo.getCity() != null
				&& !TextUtils.isEmpty(ScreenInfo.getCity().cityId)) {
			ScreenInfo.cityStore.select(ScreenInfo.getCity().cityId);
		}



	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {
		if (resumedCount++ == 0) {
		}
	}

	public void onActivityStopped(Activity activity) {
		// The decrement is posted to the main looper rather than done here, so it runs on the main
		// thread after this callback returns.
		lifecycleHandler.sendEmptyMessage(1);
	}

	public void onActivityStarted(Activity activity) {
		// Post-increment means the test sees the old value, so only a start from zero fires: a
		// count going from 0 to 1 calls onApplicationStart, and 1 to 2 does not.
		if (startedCount++ == 0) {
			onApplicationStart();
		}
	}

	public void onApplicationStart() {
		Logger.info("application", "onApplicationStart");
	}

	public void onApplicationStop() {
		Logger.info("application", "onApplicationStop");
	}

	public void onApplicationResume() {
		Logger.info("application", "onApplicationResume");
	}

	public void onApplicationPause() {
		Logger.info("application", "onApplicationPause");
	}

	class LogListener implements LogCallback {

		@Override
		public void log(String message) {
			ErrorLogger.log(message);
		}
	}

	private static int startedCount;
	private static int resumedCount;

	/**
	 * Message 1 handles a stop. Message 2 schedules message 3 after 100 ms. Message 3 decrements
	 * resumedCount and calls onApplicationPause when it reaches zero.
	 */
	private static Handler lifecycleHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (--startedCount == 0) {
					LKApplication.getInstance().onApplicationStop();
				}
			}

			if (msg.what == 2) {
				sendEmptyMessageDelayed(3, 100);
			}

			if (msg.what == 3) {
				if (--resumedCount == 0) {
					LKApplication.getInstance().onApplicationPause();
				}
			}
		}
	};

	private void configureResources() {
		Resources resources = getResources();

		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		// setToDefaults yields a configuration with font scale 1, which updateConfiguration
		// applies together with the current display metrics.
		resources.updateConfiguration(configuration,
				resources.getDisplayMetrics());
	}

	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Linear scan that returns null when the list is null or no entry has this pid.
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
		if (processInfoList != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
				if (processInfo.pid == pid) {
					return processInfo.processName;
				}
			}
		}
		return null;
	}

	public ScreenInfo.Listener listener;

}
