package com.elvonia.mobile.data;

/**
 * The splash ad of the configuration.
 */
public class SplashAd {
	public int adId;
	/** End of the ad, ms since the epoch. */
	public long endtime;
	public String imageUrl;
	/** How long the ad shows, in seconds. */
	public int duration;
	/** 1: a skip button is shown. */
	public int isCanSkip;
}
