/*
 * Parallel label tables: label number n uses index n-1 in both ico_colors and ico_str.
 */
package com.ellatra.mobile.taocz.act;

import android.graphics.Color;

/**
 * 商品列表的标签：编号 1 起，每个标签的底色和文字
 */
public class TczV3_GoodsListAct {
	public static int[] ico_colors = { Color.rgb(0xFF, 0x76, 0x39), Color.rgb(0x2E, 0x9E, 0x4F),
			Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x8E, 0x44, 0xAD) };
	public static String[] ico_str = { "促销", "新品", "极速达", "限购" };
}
