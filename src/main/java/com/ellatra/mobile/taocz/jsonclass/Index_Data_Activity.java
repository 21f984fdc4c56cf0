/*
 * Serializable record of one activity's title, subtitle, image and url, with remaining_time held
 * as a long.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

public class Index_Data_Activity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String title;

	public String subtitle;

	public String image;

	public String url;
	
	public long remaining_time;
}
