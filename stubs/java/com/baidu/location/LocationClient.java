package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client (a device service). The position it reports comes
 * from the system property "baidu.location", "latitude,longitude,province,city,district,address"
 * (e.g. -Dbaidu.location=36.6183,114.4946,河北省,邯郸市,丛台区,丛台路18号); without it every request
 * reports no fix (TypeCriteriaException at 0,0). Each requestLocation() of a started client
 * reports one fix to the registered listeners on the main thread.
 */
public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = read();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	static BDLocation read() {
		BDLocation location = new BDLocation();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		String setting = System.getProperty("baidu.location");
		String[] parts = setting == null ? new String[0] : setting.split(",", 6);
		if (parts.length == 6) {
			location.locType = BDLocation.TypeNetWorkLocation;
			location.latitude = Double.parseDouble(parts[0].trim());
			location.longitude = Double.parseDouble(parts[1].trim());
			location.province = parts[2];
			location.city = parts[3];
			location.district = parts[4];
			location.addrStr = parts[5];
		}
		return location;
	}
}
