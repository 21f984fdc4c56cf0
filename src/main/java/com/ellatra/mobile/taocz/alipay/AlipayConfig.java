package com.ellatra.mobile.taocz.alipay;

/**
 * 支付宝: the seller, partner and RSA keys the server's pay answer hands over, kept for the order
 * string being built. The group-buy pages keep them under the *Id and *Key names.
 */
public final class AlipayConfig {
	public static String seller;
	public static String partner;
	public static String rsaPrivate;
	public static String rsaPublic;
	public static String sellerId;
	public static String partnerId;
	public static String rsaPrivateKey;
	public static String rsaPublicKey;
}
