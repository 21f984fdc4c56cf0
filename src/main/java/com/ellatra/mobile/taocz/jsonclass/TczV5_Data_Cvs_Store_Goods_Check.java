/*
 * Parses a check reply: code, the goods_msg value read as one string, and an optional address_msg
 * object whose address, region_name and city_name replace empty-string defaults.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import org.json.JSONObject;

/*{"code":"0","msg":"ok","result":{"goods_msg":[{"id":"49464","title":"测试商品01-13 11-02"}],
"address_msg":{"address":"...","region_name":"白云区"

"city_name":"广州市"
}}}*/

public class TczV5_Data_Cvs_Store_Goods_Check extends JsonData{
	/**
	 * The address fields start as "" so they hold a value even when address_msg is absent.
	 */
	public String code, goods_msg, address="", region_name="", city_name="";
	
	public TczV5_Data_Cvs_Store_Goods_Check()
	{
		
	}

	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");
		
		JSONObject result = new JSONObject(getJsonString(json, "result"));
		
		goods_msg = getJsonString(result, "goods_msg");
		
		// Skipped when address_msg is empty or the literal "[]", an empty array sent in place of
		// the object, because new JSONObject would throw on either.
		if(getJsonString(result, "address_msg").length() > 0 && !getJsonString(result, "address_msg").equals("[]"))
		{
			JSONObject address_msg = new JSONObject(getJsonString(result, "address_msg"));
			
			address = getJsonString(address_msg, "address");
			region_name = getJsonString(address_msg, "region_name");
			city_name = getJsonString(address_msg, "city_name");
		}
	}
}
