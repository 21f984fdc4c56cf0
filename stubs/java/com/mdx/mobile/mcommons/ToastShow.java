// Stand-in for ToastShow of the com.mdx.mobile framework: a short toast.
package com.mdx.mobile.mcommons;

import android.content.Context;

public class ToastShow {
	public static void Toast(Context context, String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}
