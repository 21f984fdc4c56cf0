/*
 * Wraps a Baidu LocationClient as a process-wide singleton that requests single fixes, keeps the
 * last valid one and passes it to one-shot callbacks. Construction configures the client and
 * starts it, and getLocation, refreshLocation and addCallback restart the client if needed and
 * request a fix. LocationReceiver stops the client after each fix, stores the fix when neither
 * coordinate is zero, and drains the callback list with the stored fix, which may be older or
 * null. getCityId and getCityIdByName match a city name against the configured city list to return
 * an id.
 */
package com.elvonia.mobile.business.location;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.elvonia.log.Logger;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
	private LocationInfo lastLocation;
	public LocationClient locationClient;
	private Context context;
	public LocationReceiver listener;
	/**
	 * Callbacks are one-shot: each is removed from the list as it is called.
	 */
	private ArrayList<LocationCallback> callbacks = new ArrayList<LocationHelper.LocationCallback>();
	private static LocationHelper instance;
	
	/**
	 * Created on the first call; later calls return that same instance and ignore the argument.
	 */
	public static LocationHelper getInstance(Application application) {
		if (instance == null) {
			instance = new LocationHelper(application);
		}
		return instance;
	}
	
	public interface LocationCallback {
		public void onLocationReceived(LocationInfo result);
	}
	
	private LocationHelper(Context context) {
		this.context = context;
		locationClient = new LocationClient(context);
		listener = new LocationReceiver();
		configureOption();
		registerAndStart();
	}
	
	/**
	 * Unregisters before registering so the listener is not attached twice, then starts the client
	 * and asks for a fix.
	 */
	private void registerAndStart() {
		locationClient.unRegisterLocationListener(listener);
		locationClient.registerLocationListener(listener);
		locationClient.start();
		locationClient.requestLocation();
	}
	
	private void configureOption() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll"); //设置返回值的坐标类型,bd09ll 百度经纬度坐标系 | gcj02 国测局经纬度坐标系	|bd09 百度墨卡托坐标系 
		option.setScanSpan(0);
		option.setAddrType("all");
		option.setPriority(2); // 设置定位优先级
		option.disableCache(false);
		locationClient.setLocOption(option);
	}
	
	/**
	 * Returns the previous fix at once, because the requested fix arrives later through
	 * LocationReceiver; before any valid fix, the result is null.
	 */
	public LocationInfo getLocation() {
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		locationClient.requestLocation();
		return lastLocation;
	}

    public LocationInfo getLastLocation()
    {
        return lastLocation;
    }

	public void refreshLocation() {
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		locationClient.requestLocation();
	}
	
	/**
	 * The callback runs once, on the next fix delivered, and adding it also triggers a request.
	 */
	public void addCallback(LocationCallback callback) {
		this.callbacks.add(callback);
		refreshLocation();
	}
	
	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			logLocation(location);
			Logger.log("LocType : " + location.getLocType() + "\n");
			// The client is stopped after each fix, so later requests must restart it, as
			// getLocation and refreshLocation do.
			if (locationClient.isStarted()) {
				locationClient.stop();
			}
			// An invalid fix keeps the previous lastLocation, but the callbacks are still drained
			// with that older value or with null.
			if (isValidLocation(location)) {
				lastLocation = new LocationInfo();
				lastLocation.latitude = location.getLatitude(); 
				lastLocation.longitude = location.getLongitude();
				lastLocation.address = location.getAddrStr();
				lastLocation.province  = location.getProvince(); 
				lastLocation.city = location.getCity();
				lastLocation.cityName = location.getCity();
				lastLocation.district = location.getDistrict();
			}
			// A callback added while this loop runs is also drained now with the same result.
			while(callbacks.size() > 0) {
				callbacks.remove(0).onLocationReceived(lastLocation);
			}
		}

	}
	
	/**
	 * An exactly zero latitude or longitude counts as no fix; for example, (0.0, 116.4) is
	 * rejected.
	 */
	private boolean isValidLocation(BDLocation location) {
		if (location == null)
			return false;
		if (Math.abs(location.getLatitude()) < Double.MIN_VALUE) {
			return false;
		}
		if (Math.abs(location.getLongitude()) < Double.MIN_VALUE) {
			return false;
		}
		return true;
	}

	public String getCityId() {
		
		String cityId = "1";
		Configuration conf = ScreenInfo.getConfigManager().getConfiguration();
		if(conf != null && conf.cityList != null && !conf.cityList.isEmpty()){
			List<RegionInfoPlusCityIdAndName> cityList = conf.cityList;
			// The first configured city is the result when there is no fix or no name matches; "1"
			// is returned only when no configuration or an empty or missing city list is loaded.
			RegionInfoPlusCityIdAndName region = cityList.get(0);
            // Each "市" in the located city is replaced with "站", and the first configured city
            // whose cityName is contained in that text wins. Entries with an empty cityName are
            // skipped.
            if(lastLocation != null) {
                for (int i = 0; i < cityList.size(); i++) {
                    RegionInfoPlusCityIdAndName r = cityList.get(i);
                    if (!TextUtils.isEmpty(lastLocation.city) && !TextUtils.isEmpty(r.cityName)) {
                        if (lastLocation.city.replace("市", "站").contains(r.cityName)) {
                            region = r;
                            break;
                        }
                    }
                }
            }
			cityId = region.cityId;
		}
		return cityId;
	}
	
	/**
	 * Uses the same matching on a given name. It returns "1" for an empty name or when no
	 * configuration or city list is loaded.
	 */
	public String getCityIdByName(String name)
	{
		if(TextUtils.isEmpty(name))
			return "1";
		Configuration conf = ScreenInfo.getConfigManager().getConfiguration();
		if(conf != null && conf.cityList != null ){
			List<RegionInfoPlusCityIdAndName> cityList = conf.cityList;
			for(int i = 0; i< cityList.size(); i++)
			{
				RegionInfoPlusCityIdAndName r = cityList.get(i);
				if(!TextUtils.isEmpty(r.cityName) && name.replace("市", "站").contains(r.cityName))
					return r.cityId;
			}
			return "-1";//if we can not find cityid,just setcityid to -1 the is default
		}
		return "1";
	}
	
	/**
	 * Builds multi-line diagnostic text, adding type-specific lines for GPS, network, offline and
	 * error location types plus any POI list, and writes it to both Logger and logcat.
	 */
	public void logLocation(BDLocation location) {
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");

		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			//运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}

		
		sb.append("\nlocationdescribe : ");
		sb.append(location.getLocationDescribe());
		List<Poi> list = location.getPoiList();
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
			}
		}
		Logger.log(sb.toString());
		Log.i("BaiduLocationApiDem", sb.toString());

	}
	
}
