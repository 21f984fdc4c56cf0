package com.elvonia.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.business.location.LocationHelper;
import com.elvonia.mobile.data.ActivityGoods;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.ellatra.mobile.taocz.F;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state of the mobile screens: the account, the chosen and the located city, the store,
 * the device and app facts, the configuration. Saved values live in one preferences file.
 */
public class ScreenInfo {
	private static final String PREF_NAME = "com.elvonia.mobile.common.ScreenInfo";
	private static AccountCleaner accountCleaner;

	/** The chosen city, saved across starts. */
	public static final CityStore cityStore = new CityStore();

	/** Listener the application may hold for state changes. */
	public interface Listener {
	}

	public static class City {
		public String cityId;
		public String cityName;
	}

	public static void init(AccountCleaner cleaner) {
		accountCleaner = cleaner;
		// The session listens for sign-ins from the start on.
		getAccount();
	}

	private static SharedPreferences prefs() {
		return LKApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static class CityStore {
		private City city;

		/** Reads the saved city; null when none has been chosen. */
		public void load() {
			String cityId = prefs().getString("cityId", null);
			city = null;
			if (!TextUtils.isEmpty(cityId)) {
				city = new City();
				city.cityId = cityId;
				city.cityName = prefs().getString("cityName", null);
			}
		}

		/** Makes the city with this id the chosen one, named from the configuration's city list. */
		public void select(String cityId) {
			City selected = new City();
			selected.cityId = cityId;
			Configuration config = getConfigManager().getConfiguration();
			if (config != null && config.cityList != null) {
				for (RegionInfoPlusCityIdAndName region : config.cityList) {
					if (cityId.equals(region.cityId)) {
						selected.cityName = region.cityName;
					}
				}
			}
			city = selected;
			prefs().edit().putString("cityId", cityId).putString("cityName", selected.cityName).commit();
		}

		public City getCity() {
			return city;
		}
	}

	public static City getCity() {
		return cityStore.getCity();
	}

	/** The city of the last location fix, as configured; null before a fix. */
	public static City getLocatedCity() {
		LocationHelper helper = getLocationHelper();
		if (helper.getLastLocation() == null) {
			return null;
		}
		City city = new City();
		city.cityId = helper.getCityId();
		city.cityName = helper.getLastLocation().city;
		return city;
	}

	public static CityConfig getCityConfig() {
		return new CityConfig();
	}

	public static class CityConfig {
		/** The chosen city, else the first configured one, else "1". */
		public String getDefaultCityId() {
			if (getCity() != null) {
				return getCity().cityId;
			}
			Configuration config = getConfigManager().getConfiguration();
			List<RegionInfoPlusCityIdAndName> cities = config == null ? null : config.cityList;
			return cities == null || cities.isEmpty() ? "1" : cities.get(0).cityId;
		}
	}

	public static LocationHelper getLocationHelper() {
		return LocationHelper.getInstance(LKApplication.getInstance());
	}

	public static ConfigManager getConfigManager() {
		return ConfigManager.getInstance(LKApplication.getInstance());
	}

	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(getAccount().getUserId());
	}

	public static UserSession getAccount() {
		return UserSession.getInstance(LKApplication.getInstance());
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	/** The session, whose token marks a signed-in user. */
	public static UserSession getLoginInfo() {
		return getAccount();
	}

	/** Callers name the success onLoggedIn or onLoginSuccess; the report reaches either. */
	public interface LoginCallback {
		default void onLoggedIn() {
			onLoginSuccess();
		}

		default void onLoginSuccess() {
		}

		void onLoginFailed();
	}

	/** Opens the login page and reports when it closes. */
	public static void login(Context context, final LoginCallback callback) {
		UserSession.login(context, new UserSession.LoginCallback() {
			@Override
			public void onLoginSuccess() {
				callback.onLoggedIn();
			}

			@Override
			public void onLoginFailed() {
				callback.onLoginFailed();
			}
		});
	}

	/** Reports at once when signed in, else after the login page. */
	public static void requireLogin(Context context, LoginCallback callback) {
		if (isLoggedIn()) {
			callback.onLoggedIn();
		} else {
			login(context, callback);
		}
	}

	/** The new-version facts of the configuration. */
	public static UpgradeConfig getUpgradeConfig() {
		return new UpgradeConfig();
	}

	public static class UpgradeConfig {
		public Configuration getData() {
			return getConfigManager().getConfiguration();
		}
	}

	/** Whether push notices are shown, saved across starts. */
	public static final NotifyConfig notifyConfig = new NotifyConfig();

	public static class NotifyConfig {
		public boolean isEnabled() {
			return prefs().getBoolean("notify", true);
		}

		public void enable() {
			prefs().edit().putBoolean("notify", true).commit();
		}

		public void disable() {
			prefs().edit().putBoolean("notify", false).commit();
		}
	}

	public static ScreenInfo getInstance() {
		return new ScreenInfo();
	}

	public String getVersionName() {
		return getAppInfo().getAppVersion();
	}

	public static UserSession getAccountManager() {
		return getAccount();
	}

	public static ConfigManager getAppConfig() {
		return getConfigManager();
	}

	public static AddressInfo getCurrentAddress() {
		return getAddress();
	}

	public static void setCurrentAddress(AddressInfo address) {
		setAddress(address);
	}

	public static void saveCurrentAddress(AddressInfo address) {
		setCurrentAddress(address);
	}

	public static void saveAddress(AddressInfo address) {
		setCurrentAddress(address);
	}

	/** The store the goods and cart belong to; null before one is known. */
	public static String getStoreId() {
		return prefs().getString("storeId", null);
	}

	public static void setStoreId(String storeId) {
		prefs().edit().putString("storeId", storeId).commit();
	}

	/** The delivery area: the store that serves the address, "-1" where none does. */
	public static String getAreaId() {
		return getStoreId() == null ? "-1" : getStoreId();
	}

	public static AppInfo getAppInfo() {
		return new AppInfo();
	}

	public static class AppInfo {
		/** The UMENG_CHANNEL meta-data. */
		public String getChannel() {
			return LKApplication.getInstance().channel();
		}

		public int getVersionCode() {
			try {
				LKApplication app = LKApplication.getInstance();
				return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				return 0;
			}
		}

		public String getAppVersion() {
			try {
				LKApplication app = LKApplication.getInstance();
				return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}
	}

	public static DeviceInfo getDeviceInfo() {
		return new DeviceInfo();
	}

	public static class DeviceInfo {
		public String getOpenId() {
			return F.getDeviceId(LKApplication.getInstance());
		}

		public int getWidth() {
			return LKApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		}

		public int getHeight() {
			return LKApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		}
	}

	// ---- main tabs, home and cart ----

	private static final Cart cart = new Cart();

	/** The delivery address or picked place the store is looked up for; null before one is chosen. */
	public static AddressInfo getAddress() {
		return JsonParser.fromJson(prefs().getString("address", null), AddressInfo.class);
	}

	/** The account's address (the consignee the cart shows) follows the address chosen. */
	public static void setAddress(AddressInfo address) {
		prefs().edit().putString("address", address == null ? null : JsonParser.toJson(address)).commit();
		accountCleaner.saveAddress(address);
	}

	public static AddressInfo getAddressInfo() {
		return getAddress();
	}

	public static void setAddressInfo(AddressInfo address) {
		setAddress(address);
	}

	public static DeviceInfo getScreen() {
		return getDeviceInfo();
	}

	/** The user's open id is the device's. */
	public static DeviceInfo getUserInfo() {
		return getDeviceInfo();
	}

	public int getScreenWidth() {
		return getDeviceInfo().getWidth();
	}

	public int getWidth() {
		return getDeviceInfo().getWidth();
	}

	public void updateGoodsNum(String specId, int num) {
		cart.setCount(specId, num);
	}

	public int getCartCount(String specId) {
		return cart.getCount(specId);
	}

	public static Cart getCart() {
		return cart;
	}

	public static Cart getCartInfo() {
		return cart;
	}

	/**
	 * The counts in the user's cart, by spec id; an activity counts under "a" + its id.
	 */
	public static class Cart {
		private final Map<String, Integer> counts = new HashMap<String, Integer>();

		public int getCount(String specId) {
			Integer count = counts.get(specId);
			return count == null ? 0 : count;
		}

		public int getCount() {
			return getGoodsCount();
		}

		public void updateCount(String specId, int num) {
			setCount(specId, num);
		}

		public void setCount(String specId, int num) {
			if (num > 0) {
				counts.put(specId, num);
			} else {
				counts.remove(specId);
			}
		}

		/** All goods and activities in the cart, counted by piece. */
		public int getGoodsCount() {
			int total = 0;
			for (int count : counts.values()) {
				total += count;
			}
			return total;
		}

		public void updateCartItem(String specId, int num) {
			setCount(specId, num);
		}

		public void updateCartItem(String specId, int aId, int num) {
			setCount(aId > 0 ? "a" + aId : specId, num);
		}

		/** Replaces the counts with those of the server's cart. */
		public void update(List<Goods> goodsList, List<ActivityGoods> activities) {
			counts.clear();
			if (goodsList != null) {
				for (Goods goods : goodsList) {
					setCount(goods.specId, TextUtils.isEmpty(goods.amount) ? 0 : Integer.parseInt(goods.amount));
				}
			}
			if (activities != null) {
				for (ActivityGoods activity : activities) {
					setCount("a" + activity.activity.aId, activity.activity.amount);
				}
			}
		}

		public void clear() {
			counts.clear();
		}
	}

	public static Settings getSettings() {
		return new Settings();
	}

	public static class Settings {
		public Configuration getConfiguration() {
			return getConfigManager().getConfiguration();
		}

		public long getLastUpdatePromptTime() {
			return prefs().getLong("lastUpdatePromptTime", 0);
		}

		public void setLastUpdatePromptTime(long time) {
			prefs().edit().putLong("lastUpdatePromptTime", time).commit();
		}
	}

	// ---- push ----

	/** Errors worth keeping, e.g. a push link no page opens. */
	public static final ErrorLog log = new ErrorLog();

	public static class ErrorLog {
		public void error(String message) {
			ErrorLogger.log(message);
		}
	}
}
