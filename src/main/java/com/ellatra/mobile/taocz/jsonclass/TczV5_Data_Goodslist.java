/*
 * Parses a goods listing reply into three lists: goods entries, attribute filters with their value
 * strings, and brand groups, each holding its own nested Brand list. build logs the raw JSON and
 * reads code, then parses result only when it is non-empty object text. Inside result, goodslist
 * is always read, while goodsattr and goodsbrands are read only when they are present and
 * non-empty.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TczV5_Data_Goodslist extends JsonData {
	private static final long serialVersionUID = 1L;
	public String code, shipping_name, pay_type;
	public ArrayList<GoodsList> list;// 商品列表

	public ArrayList<GoodsAttr> attrlist;// 属性选择

	public ArrayList<GoodsBrands> bigbrandlist;// 品牌选择

	public TczV5_Data_Goodslist() {
		this.list = new ArrayList<TczV5_Data_Goodslist.GoodsList>();
		this.attrlist = new ArrayList<TczV5_Data_Goodslist.GoodsAttr>();
		this.bigbrandlist = new ArrayList<TczV5_Data_Goodslist.GoodsBrands>();

	}

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		code = getJsonString(json, "code");

		// An empty string or "[]" result means no data: code is still set, and the three lists
		// stay as the constructor made them, empty.
		if (getJsonString(json, "result") != null
				&& !getJsonString(json, "result").equals("")&& !getJsonString(json, "result").equals("[]")) {
			JSONObject listobj = new JSONObject(getJsonString(json, "result"));
			
			getJsonArray(listobj, "goodslist", GoodsList.class, list);

			// Unlike goodslist, these two keys are optional; when they are absent or empty, the
			// matching list is left untouched.
			if (getJsonString(listobj, "goodsattr") != null
					&& !getJsonString(listobj, "goodsattr").equals("")) {
				getJsonArray(listobj, "goodsattr", GoodsAttr.class, attrlist);
			}

			if (getJsonString(listobj, "goodsbrands") != null
					&& !getJsonString(listobj, "goodsbrands").equals("")) {
				getJsonArray(listobj, "goodsbrands", GoodsBrands.class,
						bigbrandlist);
			}
		}

	}

	public static class GoodsList {
		public String goodsid, goodsname, goodsimg, goodsprice, defaultSpecId,
				isMultiSpec, marketprice, flag, stockType, cvs_id, cvs_name;

		public GoodsList(JSONObject json) throws Exception {
			this.goodsid = getJsonString(json, "goodsid");
			this.goodsname = getJsonString(json, "goodsname");
			this.goodsimg = getJsonString(json, "goodsimg");
			this.goodsprice = getJsonString(json, "goodsprice");
			this.defaultSpecId = getJsonString(json, "defaultSpecId");
			this.isMultiSpec = getJsonString(json, "isMultiSpec");
			this.marketprice = getJsonString(json, "marketprice");
			this.flag = getJsonString(json, "flag");
			this.stockType = getJsonString(json, "stockType");
			this.cvs_id = getJsonString(json, "cvs_id");
			this.cvs_name = getJsonString(json, "cvs_name");
		}
	}

	public static class GoodsAttr {
		public String attr;
		public String[] valuelist;

		public GoodsAttr(JSONObject json) throws Exception {
			this.attr = getJsonString(json, "attr");
			// When value exists, it must be a JSON array of strings, because getJSONArray throws
			// otherwise and each element is cast to String. When the check fails, valuelist stays
			// null, not an empty array.
			if (getJsonString(json, "value") != null) {
				JSONArray valuearry = json.getJSONArray("value");
				this.valuelist = new String[valuearry.length()];
				for (int i = 0; i < valuearry.length(); i++) {
					this.valuelist[i] = (String) valuearry.get(i);
				}
			}
		}
	}

	public static class GoodsBrands {
		public ArrayList<Brand> brandlist;

		public GoodsBrands(JSONObject json) throws Exception {

			// The list is created before the check, so it is empty rather than null when brandlist
			// is missing or empty.
			brandlist = new ArrayList<TczV5_Data_Goodslist.Brand>();
			if (getJsonString(json, "brandlist") != null
					&& !getJsonString(json, "brandlist").equals("")) {
				getJsonArray(json, "brandlist", Brand.class, brandlist);
			}

		}
	}

	public static class Brand {
		public String brandid, brandname;

		/**
		 * optString yields an empty string for a missing key instead of throwing, so a brand
		 * without a name still parses.
		 */
		public Brand(JSONObject json) throws Exception {
			this.brandid = json.optString("brandid");
			this.brandname = json.optString("brandname");
		}
	}
}
