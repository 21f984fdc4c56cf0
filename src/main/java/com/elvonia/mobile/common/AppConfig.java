/*
 * Holds app-wide constants: the default API endpoint, secret and description, on and off flags,
 * status codes, and the class and key names used elsewhere. Each DOMAIN_LIST row holds a
 * description, a base URL and a secret, in that order, because DomainManager.saveDefaultDomains
 * reads columns 0, 1 and 2 by index. The first row is built from the default constants, so it
 * matches the server DomainManager falls back to when nothing is stored.
 */
package com.elvonia.mobile.common;

public class AppConfig {

	/**
	 * 默认id值
	 */
	public static final String DEFAULT_ID = "-1";

	/**
	 * 默认线上接口地址
	 */
	public static final String DEFAULT_API_URL = "http://api.shop.example/v2";

	/**
	 * 默认加密串
	 */
	public static final String DEFAULT_SECRET = "YOUR_API_SECRET";
	
	/**
	 * 默认描述
	 */
	public static final String DEFAULT_DESC = "线上";
	
	/**
	 * 默认启用
	 */
	public static final int FLAG_ENABLED = 1;
	
	/**
	 * 不是默认
	 */
	public static final int FLAG_DISABLED = 0;
	
	/**
	 * 重定向
	 */
	public static final int STATUS_REDIRECT = 303;
	
	/**
	 * 登录过期
	 */
	public static final int STATUS_LOGIN_EXPIRED  = 207;
	
	public static final int STATUS_ERROR  = -1;
	
	public final static int STATUS_FOUR  = 4;
	
	public final static String MAIN_ACTIVITY_CLASS = "com.elvonia.mobile.common.Main";
	
	public static final String DEBUG_FLAG_KEY = "Main.isDebug";
	
	/**
	 * 预先配置的域名
	 */
	public static String[][] DOMAIN_LIST = {
		{DEFAULT_DESC, DEFAULT_API_URL, DEFAULT_SECRET},
		{"内网", "http://10.11.1.20:8081/user-app", "YOUR_TEST_API_SECRET"},
		{"FAT", "http://10.11.1.26:8081/user-app", "YOUR_TEST_API_SECRET"},
		{"UAT", "http://10.11.1.36:8081/user-app", "YOUR_TEST_API_SECRET"},};
}
