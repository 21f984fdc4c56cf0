/*
 * Formats money strings to two decimals, rounding half up; for example, "3.005" gives "3.01".
 * Non-numeric text comes back unchanged.
 */
package com.ellatra.mobile.taocz.commons;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式
 */
public class Arith {

	/**
	 * 保留两位小数，例如 "12" 得到 "12.00"，"9.9" 得到 "9.90"；不是数字时原样返回
	 */
	public static String to2zero(String num) {
		try {
			return new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return num;
		}
	}
}
