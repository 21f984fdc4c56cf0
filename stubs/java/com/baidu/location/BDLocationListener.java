package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (device location; see LocationClient).
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	/** Points of interest near a fix; this stand-in reports none. */
	default void onReceivePoi(BDLocation location) {
	}
}
