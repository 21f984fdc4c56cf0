/*
 * Plain holder bundling lists of category icons, activities and advertised goods, with no parsing.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.util.List;

public class Index_Data {
	public List<Index_Data_Category> icon_list;

	public List<Index_Data_Activity> activities;

	public List<Index_Data_AdGoods> adlists;
}
