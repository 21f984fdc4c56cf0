/*
 * Wraps the location client as a lazily created singleton that turns each fix into a Location. The
 * constructor configures and starts the client at once. Each callback stores the new Location,
 * matches its city name against CityManager's list, stops the client and hands the result to every
 * listener queued by requestLocation(listener). getLocation and requestLocation restart the
 * stopped client before asking again.
 */
package com.elvonia.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvonia.application.LKApplication;
import com.elvonia.common.CityManager;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
	
	private static LocationManager _instance;
	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	/**
	 * Last fix received; null until the first callback arrives.
	 */
	Location location;
	private Context context;
	
	public static interface ILocationListener {
		
		public void receiveLocation(Location location);
		
	}
	
	public static LocationManager instance() {
		if(_instance == null) {
			_instance = new LocationManager(LKApplication.instance());
		}
		return _instance;
	}

	private LocationManager(Context context) {
		
		this.context = context;
		
		// 定位初始化
		mLocationClient = new LocationClient(context);
		mMyLocationListener = new MyLocationListener();
		InitLocation();
		start();
	}
	
	private void start() {
		
		// Unregistering first keeps the listener from being registered twice if start runs again.
		mLocationClient.unRegisterLocationListener(mMyLocationListener);
		mLocationClient.registerLocationListener(mMyLocationListener);

		mLocationClient.start();
		mLocationClient.requestLocation();
	}
	
	/**
	 * 初始化定位参数
	 */
	private void InitLocation() {
		
		LocationClientOption option = new LocationClientOption();

		option.setCoorType("bd09ll");

		/***
		 * 设置发起定位请求的间隔时间
		 */
		option.setScanSpan(0);

		/***
		 * 返回的定位结果包含地址信息
		 */
		option.setAddrType("all");

		/***
		 * 定位优先级
		 */
		option.setPriority(2);

		option.disableCache(false);
		mLocationClient.setLocOption(option);
	}
	
	/**
	 * Returns the previous fix, not the one this call requests, which arrives later through the
	 * callback.
	 */
	public Location getLocation() {
		
		if(!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
		mLocationClient.requestLocation();
		return location;
	}
	
	public void requestLocation() {
		
		if(!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
		mLocationClient.requestLocation();
	}
	
	private ArrayList<ILocationListener> listListener = new ArrayList<ILocationListener>();
	
	/**
	 * The listener is called once, on the next fix, and is then dropped from the queue.
	 */
	public void requestLocation(ILocationListener listener) {
		
		listListener.add(listener);
		requestLocation();
	}
	
	// 定位事件监听类
	private class MyLocationListener implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation loc) {
			
			location = new Location();
			// 纬度
			location.latitude = loc.getLatitude();
			// 经度
			location.longitude = loc.getLongitude();
			
			// 地址
			location.address = loc.getAddrStr();
			// 省份
			location.province = loc.getProvince();
			// 城市名
			location.cityName = loc.getCity();
			// 区域名
			location.district = loc.getDistrict();
			
			if(location.cityName == null) {
				// 当前无定位信息
				location.city = null;
			} else {
				List<Common_Data_City> list = CityManager.instance().cityList();
				// With a null or empty city list, city keeps its default of null, the same as when
				// no city name was returned.
				if (list != null && list.size() > 0) {
					// 定位到了城市，但该城市在APP中可能未开通(city=UNSUPPORT_CITY)
					Common_Data_City cityFound= Location.UNSUPPORT_CITY;
					for (Common_Data_City city : list) {
						// Substring match where the first hit wins: a cityName of "Shanghai City"
						// matches a list entry named "Shanghai". With no hit the result stays
						// UNSUPPORT_CITY.
						if (location.cityName.contains(city.name)) {
							cityFound = city;
							break;
						}
					}
					location.city = cityFound;
				}
			}
			
			// Stopping after each fix makes every request a single shot; the isStarted checks in
			// the request methods start the client again.
			if (mLocationClient.isStarted())
				mLocationClient.stop();
			while (listListener.size() > 0) {
				ILocationListener listener = listListener.remove(0);
				listener.receiveLocation(location);
			}
		}
		
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
