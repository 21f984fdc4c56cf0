/*
 * Parses a shipment-tracking response. build logs the raw JSON, parses the "result" text, and
 * keeps shipping_name, pay_type and one List per "shipping_list" entry, each holding a description
 * and its creattime.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_WuLiu extends JsonData {
    private static final long serialVersionUID = 1L;

    public String code;
    public String shipping_name;
    public String pay_type;
    public ArrayList<List> list = new ArrayList<TczV5_Data_WuLiu.List>();
    
    
    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        code = getJsonString(json, "code");
        // result is not checked first, so an empty or non-object result makes the constructor
        // throw and build stops.
        JSONObject listobj = new JSONObject(getJsonString(json, "result"));
        shipping_name = getJsonString(listobj, "shipping_name");
        pay_type = getJsonString(listobj, "pay_type");
        getJsonArray(listobj, "shipping_list", TczV5_Data_WuLiu.List.class, list);
    }
        /**
         * One tracking step, with both fields kept as the strings sent.
         */
        public static class List{
            public String description;
            public String creattime;
            
            public List(JSONObject obj) throws Exception{
            	description = getJsonString(obj, "description");
            	creattime = getJsonString(obj, "creattime");
            }
          }
}
