/*
 * Two small helpers: one drops request parameter pairs that have no value before a request is
 * built, and the other hides the soft keyboard for an EditText.
 */
package com.ellatra.mobile.taocz.untils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数和输入法的小工具
 */
public class Arith {

	/**
	 * 去掉值为 null 的参数对，例如 {{"a","1"},{"b",null}} 得到 {{"a","1"}}
	 */
	public static String[][] filterArray(String[][] params) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] p : params) {
			// Null pairs and pairs with fewer than two entries are dropped too, and the kept pairs
			// stay in their original order.
			if (p != null && p.length > 1 && p[1] != null) {
				list.add(p);
			}
		}
		return list.toArray(new String[list.size()][]);
	}

	/**
	 * 收起输入法
	 */
	public static void closeBoard(Context context, EditText edit) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the EditText's window token, so the field must be attached to a window.
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}
}
