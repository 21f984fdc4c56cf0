/*
 * Parses an order-list response. build logs the raw JSON, parses the "result" text, keeps its
 * "order_count" and builds one Order_List per "order_list" entry. Each Order_List takes its
 * summary from an optional "base" object, its latest shipping note from an optional "shippingmsg"
 * object and its items from "goods_list".
 */
package com.ellatra.mobile.taocz.jsonclass;

import android.text.TextUtils;

import com.mdx.mobile.log.MLog;
import com.ellatra.mobile.taocz.untils.cushttp.JsonData0Null;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_OrderList extends JsonData0Null {
	public String code;
	public String order_count;
	public ArrayList<Order_List> order_list = new ArrayList<TczV5_Data_OrderList.Order_List>();

	@Override
	public void build(JSONObject json) throws Exception {
		MLog.D(json.toString());
		code = getJsonString(json, "code");
		JSONObject listobj = new JSONObject(getJsonString(json, "result"));
		order_count = getJsonString(listobj, "order_count");
		getJsonArray(listobj, "order_list", Order_List.class, order_list);
	}

	public static class Order_List {
		public String order_sn_main, source, state, pay_type, add_time, is_order, tao_order_sn, pay_status, isshouhuo,
				total_price, shipping_fee, package_status, shipping, description, creattime;

		public ArrayList<Goods_List> goods_list = new ArrayList<TczV5_Data_OrderList.Goods_List>();

		public Order_List(JSONObject obj) throws Exception {
			// Only a null base is skipped; an empty or non-object base string still reaches the
			// JSONObject constructor, and the exception leaves this constructor.
			if (getJsonString(obj, "base") != null) {
				JSONObject baseobj = new JSONObject(getJsonString(obj, "base"));
				order_sn_main = getJsonString(baseobj, "order_sn_main");
				source = getJsonString(baseobj, "source");
				// state is read with getJsonStringc instead of getJsonString, unlike the other
				// base fields.
				state = getJsonStringc(baseobj, "state");
				pay_type = getJsonString(baseobj, "pay_type");
				add_time = getJsonString(baseobj, "add_time");
				is_order = getJsonString(baseobj, "is_order");
				if (getJsonString(baseobj, "tao_order_sn") != null) {
					tao_order_sn = getJsonString(baseobj, "tao_order_sn");
				}
				pay_status = getJsonString(baseobj, "pay_status");
				isshouhuo = getJsonString(baseobj, "isshouhuo");
				total_price = getJsonString(baseobj, "total_price");
				shipping_fee = getJsonString(baseobj, "shipping_fee");
				package_status = getJsonString(baseobj, "package_status");
				shipping = getJsonString(baseobj, "shipping");
			}
			// TextUtils.isEmpty covers both null and "", so the shipping fields are set only for a
			// non-empty shippingmsg and otherwise stay null.
			if (getJsonString(obj, "shippingmsg") != null && !TextUtils.isEmpty(getJsonString(obj, "shippingmsg"))) {
				JSONObject shipingobj = new JSONObject(getJsonString(obj, "shippingmsg"));
				description = getJsonString(shipingobj, "description");
				creattime = getJsonString(shipingobj, "creattime");
			}
			getJsonArray(obj, "goods_list", Goods_List.class, goods_list);

		}
	}

	public static class Goods_List {
		public String image, goods_name, spec_name, price, num, spec_id, item_id, flag;

		public Goods_List(JSONObject obj) throws Exception {
			image = getJsonString(obj, "image");
			goods_name = getJsonString(obj, "goods_name");
			spec_name = getJsonString(obj, "spec_name");
			price = getJsonString(obj, "price");
			num = getJsonString(obj, "num");
			spec_id = getJsonString(obj, "spec_id");
			// Here item_id comes from the "item_id" key.
			item_id = getJsonString(obj, "item_id");
			flag = getJsonString(obj, "flag");
		}
	}
}
