/*
 * Parses a store-list reply: code, then each storelist element of the result object into a
 * Store_List record of strings.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_HomeStoreList extends JsonData {
	public String code;
	public ArrayList<Store_List> store_list;

	public TczV5_Data_HomeStoreList() {
		store_list = new ArrayList<TczV5_Data_HomeStoreList.Store_List>();
	}

	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");

		// result must be JSON object text, or the JSONObject constructor throws before any store
		// is read.
		JSONObject listobj = new JSONObject(getJsonString(json, "result"));

		getJsonArray(listobj, "storelist", Store_List.class, store_list);
	}

	public static class Store_List {
		// {"storeid":"720","storename":"珍品京朝秦粤","storelogo":"...","storemark":["超市特卖"],"distance":"1165059","isTcz":"0"}

		public String storeid, storename, storelogo, storemark, distance, isTcz;

		public Store_List(JSONObject json) throws Exception {
			this.storeid = getJsonString(json, "storeid");

			this.storename = getJsonString(json, "storename");

			this.storelogo = getJsonString(json, "storelogo");

			// In the sample, storemark is a JSON array and distance and isTcz are quoted numbers;
			// all are read with getJsonString into String fields, unlike the List and int fields
			// of Common_Data_Store.
			this.storemark = getJsonString(json, "storemark");

			this.distance = getJsonString(json, "distance");

			this.isTcz = getJsonString(json, "isTcz");
		}
	}

}
