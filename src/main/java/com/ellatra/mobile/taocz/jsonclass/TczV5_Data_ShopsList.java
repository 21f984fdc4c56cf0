/*
 * Parses a grouped shop list: each entry of the "result" array becomes a ShopGroup with a "title"
 * and the shops in its "store" array, built with the same Shop class as the single-shop response.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_ShopsList extends JsonData {
    private static final long serialVersionUID = 1L;

    public static class ShopGroup {
        /**
         * Elements are TczV5_Data_RGCShop.Shop, so each shop here also carries its own category
         * list.
         */
        public ArrayList<TczV5_Data_RGCShop.Shop> shopList = new ArrayList<TczV5_Data_RGCShop.Shop>();
        public String title;

        public ShopGroup(JSONObject obj) throws Exception {
            title = getJsonString(obj, "title");
            getJsonArray(obj, "store", TczV5_Data_RGCShop.Shop.class, shopList);
        }
    }

    public String code;
    public ArrayList<ShopGroup> list = new ArrayList<TczV5_Data_ShopsList.ShopGroup>();

    @Override
    public void build(JSONObject json) throws Exception {
        code = getJsonString(json, "code");
        getJsonArray(json, "result", ShopGroup.class, list);
    }
}
