/*
 * Parses a reply whose result object carries a list of goods entries into Goods_List records.
 * build reads code first, then re-parses the result text as an object and fills goods_list. The
 * constructor creates that list empty, so build only hands an existing list to getJsonArray.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_BoughtList extends JsonData {
	
	private static final long serialVersionUID = 1L;
	public String code;

	public ArrayList<Goods_List> goods_list;
	
	public TczV5_Data_BoughtList() {
		this.goods_list = new ArrayList<TczV5_Data_BoughtList.Goods_List>();
	}
	
	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");
		
		// result must hold a JSON object; an empty or array value makes the JSONObject constructor
		// throw, and build fails before the list is touched.
		JSONObject result = new JSONObject(getJsonString(json, "result"));
		
		getJsonArray(result, "list", Goods_List.class, goods_list);
	}
	
	public static class Goods_List
	{
		public String image;

		public String goods_name;

		public String is_can_buy;

		public String price;

		public String num;

		public String spec_id;

		public String goods_id;

		public String flag;

		public String amountlimit;

		/**
		 * Every field is copied as text, so price, num and amountlimit stay strings that callers
		 * must convert themselves.
		 */
		public Goods_List(JSONObject json) throws Exception
		{
			this.image = getJsonString(json, "image");
			this.goods_name = getJsonString(json, "goods_name");
			this.is_can_buy = getJsonString(json, "is_can_buy");
			this.price = getJsonString(json, "price");
			this.num = getJsonString(json, "num");
			this.spec_id = getJsonString(json, "spec_id");
			this.goods_id = getJsonString(json, "goods_id");
			this.flag = getJsonString(json, "flag");
			this.amountlimit = getJsonString(json, "amountlimit");
		}
	}
}
