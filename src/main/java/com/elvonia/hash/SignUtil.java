package com.elvonia.hash;

/**
 * Request signatures: the lower-case hex MD5 of the text (UTF-8).
 */
public class SignUtil {

	public static String encrypt(String text) throws Exception {
		java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
		StringBuilder hex = new StringBuilder();
		for (byte b : md5.digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String sign(String text) throws Exception {
		return encrypt(text);
	}
}
