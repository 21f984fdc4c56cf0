/*
 * Parses a response describing one shop. build turns a non-empty "result" text into a Shop, which
 * reads its categories from "cate_list" along with its name, address, location and type fields. An
 * absent or empty result leaves shop null. The grouped shop-list parser reuses Shop for its
 * entries.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_RGCShop extends JsonData {
    private static final long serialVersionUID = 1L;

    /**
     * Shop and GoodsType both implement Serializable, so a parsed shop and its category list can
     * be serialized together as one object graph.
     */
    public static class Shop implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<GoodsType> listType = new ArrayList<TczV5_Data_RGCShop.GoodsType>();
        public String name;
        public String address;
        public String id;
        public String lat;
        public String lng;
        public String type;
        public String myaddr;

        public Shop(JSONObject obj) throws Exception {
            getJsonArray(obj, "cate_list", GoodsType.class, listType);
            name = getJsonString(obj, "name");
            address = getJsonString(obj, "address");
            // id is read from the "cvsId" key, and myaddr below from "myaddress".
            id = getJsonString(obj, "cvsId");
            lat = getJsonString(obj, "lat");
            lng = getJsonString(obj, "lng");
            type = getJsonString(obj, "type");
            myaddr = getJsonString(obj, "myaddress");
        }

    }

    public static class GoodsType implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String id;

        public GoodsType(JSONObject obj) throws Exception {
            name = getJsonString(obj, "name");
            id = getJsonString(obj, "id");
        }

    }

    public String code;
    public Shop shop;

    @Override
    public void build(JSONObject json) throws Exception {
        code = getJsonString(json, "code");
        String search = getJsonString(json, "result");
        if (search != null && search.length() > 0) {
            JSONObject r_obj = new JSONObject(search);
            shop = new Shop(r_obj);
        } else
            shop = null;
    }
}
