/*
 * Shares one static favorites list across the app; the field stays null until some code assigns
 * it.
 */
package com.ellatra.mobile.taocz.data;

import java.util.ArrayList;

public class FavoriteData {
	 public static ArrayList<FavoriteModel> FavoriteInfo;
	 
	 }
