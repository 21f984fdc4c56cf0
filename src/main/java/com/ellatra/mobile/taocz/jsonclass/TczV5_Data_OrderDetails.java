/*
 * Turns an order-detail response into flat public fields. build parses the "result" text as an
 * object, copies the order summary from its "base" object, and fills goods_list with one
 * Goods_List per "goods_list" entry. It then reads shipping and contact fields from the optional
 * "shippingmsg" and "extm_msg" objects. Each nested object arrives as text and is reparsed with
 * the JSONObject constructor, so malformed text makes build throw.
 */
package com.ellatra.mobile.taocz.jsonclass;

import com.mdx.mobile.json.JsonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class TczV5_Data_OrderDetails extends JsonData {
    private static final long serialVersionUID = 1L;
    /**
     * One ordered item; every field keeps the string form sent in the response, including price
     * and num.
     */
    public static class Goods_List{
        public String image;
        public String goods_name;
        public String spec_name;
        public String price;
        public String num;
        public String spec_id;
        public String item_id;
        public String flag;
        public Goods_List(JSONObject obj) throws Exception{
          image = getJsonString(obj, "image");
          goods_name = getJsonString(obj, "goods_name");
          spec_name = getJsonString(obj, "spec_name");
          price = getJsonString(obj, "price");
          num = getJsonString(obj, "num");
          spec_id = getJsonString(obj, "spec_id");
          // item_id is read from the "goods_id" key, not from "item_id" as in the order-list item
          // classes.
          item_id = getJsonString(obj, "goods_id");
          flag = getJsonString(obj, "flag");
        }
      }
    public static class List{
        public String description;
        public String creattime;
        
        public List(JSONObject obj) throws Exception{
        	description = getJsonString(obj, "description");
        	creattime = getJsonString(obj, "creattime");
        }
      }
    public String code;
    public String order_count;
    
    public String state,tao_order_sn,order_sn_main,totalprice,pay_type,shipping,goods_amout,discount,shipping_fee,shippingtype,total_amout,invoice_header;
    public String description,creattime;
    public String consignee,phone_mob,address;
    /**
     * The list is created with the object, so it starts empty rather than null and build adds
     * parsed items to it.
     */
    public ArrayList<Goods_List> goods_list = new ArrayList<TczV5_Data_OrderDetails.Goods_List>();
    @Override
    public void build(JSONObject json) throws Exception {
        code = getJsonString(json, "code");
        // "result" and then "base" must each hold object text; otherwise the JSONObject
        // constructor throws and build stops before any later field is set.
        JSONObject jobj = new JSONObject(getJsonString(json, "result"));
        JSONObject baseobj = new JSONObject(getJsonString(jobj, "base"));
        state = getJsonString(baseobj, "state");
        tao_order_sn = getJsonString(baseobj, "tao_order_sn");
        order_sn_main = getJsonString(baseobj, "order_sn_main");
        // totalprice comes from the "total_price" key, while goods_amout and total_amout keep the
        // response's own spelling.
        totalprice = getJsonString(baseobj, "total_price");
        pay_type = getJsonString(baseobj, "pay_type");
        shipping = getJsonString(baseobj, "shipping");
        goods_amout = getJsonString(baseobj, "goods_amout");
        discount = getJsonString(baseobj, "discount");
        shipping_fee = getJsonString(baseobj, "shipping_fee");
        shippingtype = getJsonString(baseobj, "shippingtype");
        total_amout = getJsonString(baseobj, "total_amout");
        invoice_header = getJsonString(baseobj, "invoice_header");
        getJsonArray(jobj, "goods_list", Goods_List.class, goods_list);
        // shippingmsg is optional: when it is null or empty, description and creattime stay null.
        if(getJsonString(jobj, "shippingmsg") != null && !getJsonString(jobj, "shippingmsg").equals("")){
	        JSONObject listobj = new JSONObject(getJsonString(jobj, "shippingmsg"));
	        description = getJsonString(listobj, "description");
	        creattime = getJsonString(listobj, "creattime");
        }
          // extm_msg is parsed only when it is non-null and non-empty. Otherwise consignee,
          // phone_mob and address stay null.
          if(getJsonString(jobj, "extm_msg") != null && !getJsonString(jobj, "extm_msg").equals("")){
       	   JSONObject listobjs = new JSONObject(getJsonString(jobj, "extm_msg"));
           consignee = getJsonString(listobjs, "consignee");
           phone_mob = getJsonString(listobjs, "phone_mob");
           address = getJsonString(listobjs, "address");
          }
    }
    
}
