// Stand-in for the Frame class of the com.mdx.mobile framework, which no registry serves: the global
// state its screens share (method-id config, handler registry, parameters added to every request).
package com.mdx.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mdx.mobile.manage.Handles;

public class Frame {
	/** Method ids and their urls, reply types and classes. */
	public static InitConfig INITCONFIG = new InitConfig();
	/** The open screens' handlers, by handler id. */
	public static Handles HANDLES = new Handles();
	/** Parameter pairs added to every method-id request. */
	public static String[][] AUTOADDPARMS = new String[0][];
	/** The application context, set by each screen created. */
	public static Context CONTEXT;

	public static boolean checkNetWork(Context context) {
		if (context == null) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
