/*
 * Reads only the top-level code and error_msg strings of a reply shaped like the sample below; no
 * nested result object is parsed.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import org.json.JSONObject;

public class TczV5_Data_CartAddMulti extends JsonData {
/**
 * {"code":"0","error_msg":""}
 */
	public String code;

	public String error_msg;
	
	public TczV5_Data_CartAddMulti() {
		
	}
	
	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");
		
		error_msg = getJsonString(json, "error_msg");
	}
	
}
