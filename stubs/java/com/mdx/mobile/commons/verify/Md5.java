// Stand-in for Md5 of the com.mdx.mobile framework: the hex MD5 of a string's UTF-8 bytes.
package com.mdx.mobile.commons.verify;

import java.security.MessageDigest;

public class Md5 {
	public static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
