/*
 * Parses a coupon reply: code at the top level, then, from the result object, the can_use flag,
 * the everyday_num and everyday_msg strings, and two coupon lists. Recommend and Coupon_list read
 * the same six keys in the same way and differ only in which list they fill.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

//优惠券

public class TczV5_Data_Coupon  extends JsonData{

	private static final long serialVersionUID = 1L;
	public String code,can_use,everyday_num,everyday_msg;
	public ArrayList<Recommend> recommend;//本店可用
	public ArrayList<Coupon_list> coupon_list;//其他店可用
	
	
	public TczV5_Data_Coupon() {
		this.recommend = new ArrayList<TczV5_Data_Coupon.Recommend>();
		this.coupon_list = new ArrayList<TczV5_Data_Coupon.Coupon_list>();
	}
	
	@Override
	public void build(JSONObject json) 
			throws Exception {
		code = getJsonString(json, "code");
		
		// result must be JSON object text; the JSONObject constructor throws on an empty or array
		// value, so build fails before either list is filled.
		JSONObject listobj = new JSONObject(getJsonString(json, "result"));
		
		can_use = getJsonString(listobj, "can_use");
		
		everyday_num = getJsonString(listobj, "everyday_num");
		
		everyday_msg = getJsonString(listobj, "everyday_msg");
		
		// recommend is filled before coupon_list, and both lists are the ones the constructor
		// created.
		getJsonArray(listobj,"recommend", Recommend.class, recommend);
		
		getJsonArray(listobj,"coupon_list", Coupon_list.class, coupon_list);
	}


	public static class Recommend {
		/*[coupon_name] => 1111店铺优惠劵
        [commoncode] => 3123134198
        [money] => 300
        [endtime] => 2016-12-31 00:00:00
        [coupon_msg] => 店铺优惠劵
        [coupon_id] => 3742
*/
		public String coupon_name,commoncode,money,endtime,coupon_msg,coupon_id;
		
		/**
		 * money stays text, e.g. "300", and endtime stays an unparsed string, so callers do any
		 * number or time conversion.
		 */
		public Recommend(JSONObject json) throws Exception
		{
			this.coupon_name = getJsonString(json, "coupon_name");
			
			this.commoncode = getJsonString(json, "commoncode");
			
			this.money = getJsonString(json, "money");
			
			this.endtime = getJsonString(json, "endtime");
			
			this.coupon_msg = getJsonString(json, "coupon_msg");
			
			this.coupon_id = getJsonString(json, "coupon_id");
		}
	}
	
	public static class Coupon_list {
		
		public String coupon_name,commoncode,money,endtime,coupon_msg,coupon_id;
		
		public Coupon_list(JSONObject json) throws Exception
		{
			this.coupon_name = getJsonString(json, "coupon_name");
			
			this.commoncode = getJsonString(json, "commoncode");
			
			this.money = getJsonString(json, "money");
			
			this.endtime = getJsonString(json, "endtime");
			
			this.coupon_msg = getJsonString(json, "coupon_msg");
			
			this.coupon_id = getJsonString(json, "coupon_id");
		}
	}
}
