package com.elvonia.hash;

import android.content.Context;

import com.elvonia.common.LKUtils;
import com.elvonia.log.Logger;

/**
 * Debug switch and screen helpers of the mobile screens. Debug follows the saved flag the
 * application hands to Logger ("Main.isDebug").
 */
public class DebugFlags {

	public static boolean isDebug() {
		return Logger.isDebug();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dipValue) {
		return LKUtils.dip2px(context, dipValue);
	}

	public static int dpToPx(Context context, float dipValue) {
		return LKUtils.dip2px(context, dipValue);
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isValidPhone(String phone) {
		return isPhoneNumber(phone);
	}
}
