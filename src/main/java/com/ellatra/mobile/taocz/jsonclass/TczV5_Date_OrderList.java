/*
 * Parses an order-list response in the same shape as TczV5_Data_OrderList, but with a smaller
 * summary per order. build logs the raw JSON, parses "result", keeps "order_count" and builds one
 * Order_List per "order_list" entry. Each entry takes fields from its "base" object, an optional
 * shipping note and its goods items. The class extends JsonData rather than JsonData0Null.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Date_OrderList extends JsonData {
	public String code;
	public String order_count;
	public ArrayList<Order_List> order_list = new ArrayList<TczV5_Date_OrderList.Order_List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		code = getJsonString(json, "code");
		JSONObject listobj = new JSONObject(getJsonString(json, "result"));
		order_count = getJsonString(listobj, "order_count");
		getJsonArray(listobj, "order_list", Order_List.class, order_list);
	}

	public static class Order_List {
		public String order_sn_main, source, add_time, tao_order_sn, pay_status, isshouhuo, totalprice, shipping_fee,
				package_status, shipping, description, creattime;

		public ArrayList<Goods_List> goods_list = new ArrayList<TczV5_Date_OrderList.Goods_List>();

		public Order_List(JSONObject obj) throws Exception {
			// base is required here: there is no null check, so a missing or non-object base makes
			// the JSONObject constructor throw out of this constructor.
			JSONObject baseobj = new JSONObject(getJsonString(obj, "base"));
			order_sn_main = getJsonString(baseobj, "order_sn_main");
			source = getJsonString(baseobj, "source");
			add_time = getJsonString(baseobj, "add_time");
			if (getJsonString(baseobj, "tao_order_sn") != null) {
				tao_order_sn = getJsonString(baseobj, "tao_order_sn");
			}
			pay_status = getJsonString(baseobj, "pay_status");
			isshouhuo = getJsonString(baseobj, "isshouhuo");
			// totalprice is read from the "totalprice" key, while the other order parsers read
			// "total_price".
			totalprice = getJsonString(baseobj, "totalprice");
			shipping_fee = getJsonString(baseobj, "shipping_fee");
			package_status = getJsonString(baseobj, "package_status");
			shipping = getJsonString(baseobj, "shipping");
			// A null or empty shippingmsg string is skipped, so only a non-empty value goes to the
			// JSONObject constructor.
			if (getJsonString(obj, "shippingmsg") != null && getJsonString(obj, "shippingmsg").length() > 0) {
				JSONObject shipingobj = new JSONObject(getJsonString(obj, "shippingmsg"));
				description = getJsonString(shipingobj, "description");
				creattime = getJsonString(shipingobj, "creattime");
			}
			getJsonArray(obj, "goods_list", Goods_List.class, goods_list);

		}
	}

	/**
	 * Same item mapping as the order-list item class, with item_id taken from the "item_id" key.
	 */
	public static class Goods_List {
		public String image, goods_name, spec_name, price, num, spec_id, item_id, flag;

		public Goods_List(JSONObject obj) throws Exception {
			image = getJsonString(obj, "image");
			goods_name = getJsonString(obj, "goods_name");
			spec_name = getJsonString(obj, "spec_name");
			price = getJsonString(obj, "price");
			num = getJsonString(obj, "num");
			spec_id = getJsonString(obj, "spec_id");
			item_id = getJsonString(obj, "item_id");
			flag = getJsonString(obj, "flag");
		}
	}
}
