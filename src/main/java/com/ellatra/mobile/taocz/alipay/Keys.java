/*
 * Holds the payment partner, seller and key strings in public static fields that are not final, so
 * any code can reassign them.
 */
package com.ellatra.mobile.taocz.alipay;

/**********************************
 * 签约合作者身份ID
 **********************************/
public final class Keys {
	
	// 合作商户ID
	public static  String DEFAULT_PARTNER = "";
	public static  String DEFAULT_SELLER = "";
	// 商户私钥
	public static  String PRIVATE = "";
	
	 /**
	 * 支付宝的公钥
	 */
	public static String PUBLIC = "";

	
}
