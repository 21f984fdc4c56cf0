// Stand-in for MLog of the com.mdx.mobile framework: debug logging.
package com.mdx.mobile.log;

import android.util.Log;

import java.util.Arrays;

public class MLog {
	private static final String TAG = "mdx";

	public static void D(Object... objs) {
		StringBuilder sb = new StringBuilder();
		for (Object o : objs) {
			sb.append(o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o)).append(' ');
		}
		Log.d(TAG, sb.toString());
	}

	public static void p(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}
}
