/*
 * Parses a configuration reply: code at the top level, then, from the result object, the
 * app_android version, forceupdate and downloadurl, followed by four lists of store sorters, goods
 * sorters, cities and bottom entries. The constructor creates all four lists empty before build
 * runs. Each nested class turns one array element into string fields through its JSONObject
 * constructor, which is why each is passed to getJsonArray.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_Configure  extends JsonData{
	
	private static final long serialVersionUID = 1L;
	public String code,version,forceupdate,downloadurl;
	
	public ArrayList<Storesorters> storesorters;
	public ArrayList<Goodssorters> goodssorters;
	public ArrayList<Citylist> citylist;
	public ArrayList<Bottomlist> bottomlist;
	
	public TczV5_Data_Configure()
	{
		this.storesorters = new ArrayList<TczV5_Data_Configure.Storesorters>();
		this.goodssorters = new ArrayList<TczV5_Data_Configure.Goodssorters>();
		
		this.citylist = new ArrayList<TczV5_Data_Configure.Citylist>();

		this.bottomlist = new ArrayList<TczV5_Data_Configure.Bottomlist>();
	}
	
	@Override
	public void build(JSONObject json) throws Exception {
		code = getJsonString(json, "code");
		
		JSONObject result = new JSONObject(getJsonString(json, "result"));
		
		// Both result and its app_android member must be JSON object text; otherwise the
		// JSONObject constructor throws, and no list is filled.
		JSONObject app_android = new JSONObject(getJsonString(result, "app_android"));
		
		// optString returns an empty string for a missing key, so version, forceupdate and
		// downloadurl end up as "" rather than null when app_android lacks them.
		this.version = app_android.optString("version");
		this.forceupdate = app_android.optString("forceupdate");
		this.downloadurl = app_android.optString("downloadurl");
	
		// The lists are filled in this fixed order, so an exception while reading one leaves every
		// later list empty.
		getJsonArray(result, "storesorters", Storesorters.class, storesorters);
		
		getJsonArray(result, "goodssorters", Goodssorters.class, goodssorters);
		
		getJsonArray(result, "citylist", Citylist.class, citylist);
		
		getJsonArray(result, "bottomlist", Bottomlist.class, bottomlist);
	}
	
	public static class Storesorters {
		
		public String id,name;
		
		public Storesorters(JSONObject json) throws Exception
		{
			this.id = getJsonString(json, "id");
			
			this.name = getJsonString(json, "name");
		}

	}
	public static class Goodssorters {
		
		public String id,name;
		
		public Goodssorters(JSONObject json) throws Exception
		{
			this.id = getJsonString(json, "id");
			
			this.name = getJsonString(json, "name");
		}
	}
	
	public static class Citylist {
		
		public String name,id,enName,provinceName,url,paytype,tel,is_h5;
		
		/**
		 * Reads the same eight keys that Common_Data_City declares, all as strings, so paytype and
		 * is_h5 stay text such as "0".
		 */
		public Citylist(JSONObject json) throws Exception
		{
			this.name = getJsonString(json, "name");
			
			this.id = getJsonString(json, "id");
			
			this.enName = getJsonString(json, "enName");
			
			this.provinceName = getJsonString(json, "provinceName");
			
			this.url = getJsonString(json, "url");
			
			this.paytype = getJsonString(json, "paytype");
			
			this.tel = getJsonString(json, "tel");
			
			this.is_h5 = getJsonString(json, "is_h5");
		}
	}

	public static class Bottomlist {
		
		public String image,name;
		
		public Bottomlist(JSONObject json) throws Exception
		{
			this.image = getJsonString(json, "image");
			
			this.name = getJsonString(json, "name");
		}
	}
}
