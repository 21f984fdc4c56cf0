/*
 * Sets up the process-wide application object: the constructor stores the one instance that
 * instance() returns. onCreate sets the log level and starts the city, location, HTTP, user and
 * image-loading services, then fills default request parameters with the app version, device id
 * and city id. All of this is skipped in a ":remote" process. Activities report their lifecycle
 * through the activityOn methods, and two static counters, partly changed through a main-looper
 * handler, turn those reports into onApplicationStart, onApplicationStop and onApplicationPause
 * calls.
 */
package com.elvonia.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvonia.common.CityManager;
import com.elvonia.common.Log;
import com.elvonia.common.UserInfoManager;
import com.elvonia.location.LocationManager;
import com.elvonia.network.HttpService;
import com.elvonia.network.VolleyImageLoader;
import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.F;

import java.util.List;

public class LKApplication extends Application {
    private static LKApplication _instance;

    /**
     * Throws IllegalStateException until the framework has constructed the application, since only
     * the constructor sets _instance.
     */
    public static LKApplication instance() {
        if (_instance == null) {
            throw new IllegalStateException("Application not init!!!");
        }
        return _instance;
    }

    private CityManager cityManager;
    private String channel;

    public LKApplication() {
        _instance = this;
    }

    /**
     * Created lazily here, but onCreate also assigns a fresh CityManager, replacing any one made
     * earlier through this method.
     */
    public CityManager cityManager() {
        if (cityManager == null) {
            cityManager = new CityManager(this);
        }
        return cityManager;
    }

    /**
     * Reads the "UMENG_CHANNEL" manifest meta-data and caches it; a null or empty value is looked
     * up again on the next call. Any exception, including a missing meta-data bundle, is printed
     * and leaves the cached value as it was, so this may return null.
     */
    public String channel() {
        if (TextUtils.isEmpty(channel)) {
            try {
                PackageManager pm = getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When no process name can be found, the full setup below runs.
        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equals("com.ellatra.mobile.taocz");
            if (!defaultProcess && processName.contains(":remote")) {
                // the ":remote" service process needs no app initialization
                return;
            }
        }
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.LEVEL = 2;
        } else {
            Log.LEVEL = Integer.MAX_VALUE;
        }

        cityManager = new CityManager(this);
        LocationManager.instance();
        HttpService.init(this);
        UserInfoManager.instance();
        VolleyImageLoader.init(this);
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.ellatra.mobile.taocz", 0);
            F.app_version = info.versionName;
            // Version name "5.0.1" is reported as "5.0.0"; every other version name is used as is.
            if ("5.0.1".equals(F.app_version)) {
                F.app_version = "5.0.0";
            }
            F.deviceId = F.getDeviceId(this);
            // Reached only when the package lookup succeeds; if it throws, the version, device id
            // and these parameters stay unset.
            Frame.AUTOADDPARMS = new String[][] { { "app_version", F.app_version }, { "openid", F.deviceId },
                    { "cityid", CityManager.instance().cityId() } };

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the process list is unavailable or no entry has this pid.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public void onApplicationStart() {
        Log.i("application", "onApplicationStart");
    }

    public void onApplicationStop() {
        Log.i("application", "onApplicationStop");
    }

    public void onApplicationResume() {
        Log.i("application", "onApplicationResume");
    }

    public void onApplicationPause() {
        Log.i("application", "onApplicationPause");
    }

    /**
     * Static and shared by every caller: liveCounter counts created but not yet destroyed
     * activities, and activeCounter counts resumes not yet matched by a delayed pause.
     */
    private static int liveCounter;
    private static int activeCounter;

    public void activityOnCreate(Activity activity) {
        if (liveCounter++ == 0) {
            onApplicationStart();
        }
    }

    public void activityOnDestory(Activity activity) {
        handler.sendEmptyMessage(1);
    }

    public void activityOnResume(Activity activity) {
        activeCounter++;
    }

    public void activityOnPause(Activity activity) {
        // A pause is posted as message 2, which reposts itself as message 3 after 100 ms, and only
        // then decrements activeCounter. If activity A pauses and B resumes within that window,
        // the count goes 1→2→1 and onApplicationPause is not called.
        handler.sendEmptyMessage(2);
    }

    /**
     * Bound to the main looper, so every decrement runs on the main thread in posting order.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                liveCounter--;
                if (liveCounter == 0) {
                    instance().onApplicationStop();
                }
            }

            if (msg.what == 2) {
                sendEmptyMessageDelayed(3, 100);
            }

            if (msg.what == 3) {
                activeCounter--;
                if (activeCounter == 0) {
                    instance().onApplicationPause();
                }
            }
        }
    };
}
