package com.elvonia.mobile.data;

import java.util.List;

/**
 * The app configuration from app=api.configure&act=configure.
 */
public class Configuration {
	public SplashAd ad;
	public List<RegionInfoPlusCityIdAndName> cityList;
	public AndroidVersion androidVersion;
	/** The served sites (AppConfigManager's config). */
	public List<Site> siteList;
	public AboutUs aboutUs;
	public String customPhone;
	public H5s h5s;

	/** The H5 pages the member centre opens. */
	public static class H5s {
		public String myCoupon;
		public String virtualAccount;
		public String taoXinCard;
		public String phoneBinding;
		public String promotionJoin;
	}

	public static class AndroidVersion {
		public int versionCode;
		public String versionName;
		public String updateTitle;
		public String downloadUrl;
		/** 1: the update must be installed. */
		public int forceUpdate;
	}
}
