/*
 * Parses a reply shaped like the sample below into Category records from icon_list and Activity
 * records from activities. The other result keys in the sample, such as banner_list, offlines and
 * zt_code, are not read. Both element classes are Serializable and keep every field as a string.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_HomeLists extends JsonData {
	private static final long serialVersionUID = 1L;
	public String code;

	// {"code":"0","result":{"banner_list":[{"title":"","image":"","url":"","tab_color":"","remaining_time":-1}],
	// "icon_list":[{"title":"物流","image":"","url":"user\/bought_goods","id":"","type":"10"},{"title":"充值","image":"","url":"user\/prompt\/account\/recharge","id":"","type":"11"}],
	// "activities":[{"title":"聚优品0元试用","subtitle":"活动时间: 8月24日-","image":"","url":"commodity-intro-4371.html","remaining_time":-1}],
	// "offlines":[],"zt_code":[]}}

	public ArrayList<Category> listCategory;
	public ArrayList<Activity> listActivity;

	public TczV5_Data_HomeLists() {
		listCategory = new ArrayList<TczV5_Data_HomeLists.Category>();
		listActivity = new ArrayList<TczV5_Data_HomeLists.Activity>();
	}

	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");

		// result must be JSON object text; anything else makes the JSONObject constructor throw
		// before either list is filled.
		JSONObject result = new JSONObject(getJsonString(json, "result"));
		
		getJsonArray(result, "icon_list", Category.class, listCategory);

		getJsonArray(result, "activities", Activity.class, listActivity);
	}

	public static class Category implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * type carries codes such as "10" and "11" from the sample, the same string codes defined
		 * as constants in Index_Data_Category.
		 */
		public String title, image, url, id, type;

		public Category(JSONObject json) throws Exception {
			this.title = getJsonString(json, "title");
			this.image = getJsonString(json, "image");
			this.url = getJsonString(json, "url");
			this.id = getJsonString(json, "id");
			this.type = getJsonString(json, "type");
		}
	}

	public static class Activity implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * remaining_time stays text here, e.g. "-1" in the sample, whereas Index_Data_Activity
		 * stores the same field as a long.
		 */
		public String title, subtitle, image, url, remaining_time;

		public Activity(JSONObject json) throws Exception {
			this.title = getJsonString(json, "title");
			this.subtitle = getJsonString(json, "subtitle");
			this.image = getJsonString(json, "image");
			this.url = getJsonString(json, "url");
			this.remaining_time = getJsonString(json, "remaining_time");
		}
	}
}
