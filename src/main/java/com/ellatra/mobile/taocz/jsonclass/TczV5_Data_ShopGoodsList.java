/*
 * Parses a page of shop goods. build reads "count", "special_url" and one ShopGoods per "list"
 * entry from the "result" object. When result is null or empty, build sets only code, so count
 * stays 0, specialUrl stays null and listGoods is left unchanged.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_ShopGoodsList extends JsonData {
    private static final long serialVersionUID = 1L;

    public static class ShopGoods implements Serializable {
        private static final long serialVersionUID = 1L;
        public String goods_id;
        public String spec_id;
        public String goods_name;
        public String flag;
        public String image;
        public String price;
        public String market_price;
        public String is_onespec;
        public String amountlimit;

        /**
         * Every field keeps the string sent, including price, market_price and amountlimit;
         * is_onespec is likewise a string, not a boolean.
         */
        public ShopGoods(JSONObject obj) throws Exception {
            goods_id = getJsonString(obj, "goods_id");
            spec_id = getJsonString(obj, "spec_id");
            goods_name = getJsonString(obj, "goods_name");
            flag = getJsonString(obj, "flag");
            image = getJsonString(obj, "image");
            price = getJsonString(obj, "price");
            market_price = getJsonString(obj, "market_price");
            is_onespec = getJsonString(obj, "is_onespec");
            amountlimit = getJsonString(obj, "amountlimit");
        }
    }

    public String code;
    public ArrayList<ShopGoods> listGoods = new ArrayList<TczV5_Data_ShopGoodsList.ShopGoods>();
    /**
     * count is the only numeric field, read with getJsonInt from the response itself rather than
     * taken from listGoods.size().
     */
    public int count;
    public String specialUrl;

    @Override
    public void build(JSONObject json) throws Exception {
        code = getJsonString(json, "code");
        String search = getJsonString(json, "result");
        // A missing result is not an error here: only a non-empty string is parsed, so an empty
        // response gives an empty list instead of an exception.
        if (search != null && search.length() > 0) {
            JSONObject r_obj = new JSONObject(search);
            count = getJsonInt(r_obj, "count");
            specialUrl = getJsonString(r_obj, "special_url");
            getJsonArray(r_obj, "list", ShopGoods.class, listGoods);
        }
    }
}
