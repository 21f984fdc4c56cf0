/*
 * Shows the details of one order. create reads the order number, the optional paid total and the
 * state text from the intent, shows them, binds the views and calls dataLoad, which requests
 * "Orderinfo" for the user and that order number. disposeMessage fills in the consignee, payment,
 * shipping and price fields. When a logistics description exists, it makes that row open the
 * tracking screen. It then copies the goods into mData, and addGoods inflates one row view per
 * item into addlayout.
 */
package com.ellatra.mobile.taocz.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_OrderDetails;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;
import com.ellatra.mobile.taocz.widget.TczV5_Item_OrderDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TczV5_OrderDetailsAct extends MActivity {
	TczV3_HeadLayout headlayout;
	/**
	 * Filled from the Orderinfo reply, apart from order_num and allpay, which come from the
	 * intent.
	 */
	TextView order_state,order_num,username,userphone,useraddress,wuliu,paytype,fapiao,ps_time,allprice,youhui,yunfei,allpay;
	RelativeLayout clic_layout_wuliu;
	LinearLayout addlayout;
	ImageView wuliuarrow;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.tczv5_orderdetails);
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("订单详情");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		order_state = (TextView) findViewById(R.id.orderstate);
		order_num = (TextView) findViewById(R.id.order_num);
		ordernum = getIntent().getStringExtra("ordernum");
		// Without an "orderpay" extra the field keeps its default empty string, so allpay shows
		// only "￥".
		if (getIntent().getStringExtra("orderpay")!=	null) {
			orderpay = getIntent().getStringExtra("orderpay");
		} 
		order_num.setText("订单号：" + ordernum);
		// Only a placeholder: the state from the Orderinfo reply overwrites it.
		order_state.setText(getIntent().getStringExtra("order_state"));
		
		username = (TextView) findViewById(R.id.username);
		userphone = (TextView) findViewById(R.id.userphone);
		useraddress = (TextView) findViewById(R.id.useraddress);
		clic_layout_wuliu = (RelativeLayout) findViewById(R.id.clic_layout_wuliu);
		wuliu = (TextView) findViewById(R.id.wuliu);
		order_state = (TextView) findViewById(R.id.orderstate);
		paytype = (TextView) findViewById(R.id.paytype);
		fapiao = (TextView) findViewById(R.id.fapiao);
		ps_time = (TextView) findViewById(R.id.ps_time);
		allprice = (TextView) findViewById(R.id.allprice);
		yunfei = (TextView) findViewById(R.id.yunfei);
		youhui = (TextView) findViewById(R.id.youhui);
		allpay = (TextView) findViewById(R.id.allpay);
		wuliuarrow = (ImageView) findViewById(R.id.wuliuarrow);
		// The total paid comes from the intent only. The Orderinfo reply never changes it.
		allpay.setText("￥"+orderpay);
		addlayout = (LinearLayout) findViewById(R.id.addlayout);
		
		dataLoad(null);
	}
	/**
	 * Stays null until the first Orderinfo reply; addGoods is called only after that reply has
	 * filled it.
	 */
	private ArrayList<Map<String, Object>> mData = null;
	
	public void addGoods() {
		// An empty goods list leaves any rows already in addlayout untouched.
		if (mData.size()!=0) {
			// Existing rows are removed so that a repeated reply replaces the goods instead of
			// adding a second set.
			addlayout.removeAllViews();
			for (int i = 0; i < mData.size(); i++) {
				// Inflated without a parent and attached by addView below. initview is called
				// before any of the setters.
				TczV5_Item_OrderDetails item = (TczV5_Item_OrderDetails) LayoutInflater.from(this).inflate(R.layout.tczv5_item_orderdetails, null);
				item.initview();
				item.setImg((String)mData.get(i).get("img"));
				item.setTitle((String)mData.get(i).get("title"));
				item.setCount((String)mData.get(i).get("count"));
				item.setItemid((String)mData.get(i).get("itemid"));
				addlayout.addView(item);
			}
		}
	}
	/**
	 * Field initializers run at construction, before create, so these defaults are in place when
	 * the intent is read.
	 */
	String ordernum = "";
	String orderpay = "";
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("Orderinfo")) {
			TczV5_Data_OrderDetails data = (TczV5_Data_OrderDetails)son.build;
			order_state.setText(data.state);
			username.setText("收货人："+data.consignee);
			userphone.setText(data.phone_mob);
			useraddress.setText("收货地址："+data.address);
			
			paytype.setText(data.pay_type);
			// Shipping type and shipping time are shown on two lines in one view.
			ps_time.setText(data.shippingtype+"\n"+data.shipping);
			
			allprice.setText("￥"+data.totalprice);
			youhui.setText("￥"+data.discount);
			yunfei.setText("￥"+data.shipping_fee);
			// An empty invoice header leaves fapiao with whatever text the layout gives it.
			if (!data.invoice_header.equals("")) {
				fapiao.setText(data.invoice_header);
			}
			final ArrayList<TczV5_Data_OrderDetails.Goods_List> goodslist = data.goods_list;
			// With a description, the row is shown and opens tracking. Without one, a "no
			// logistics yet" text is shown and the arrow is hidden.
			if (data.description != null && !data.description.equals("") ) {
				clic_layout_wuliu.setVisibility(View.VISIBLE);
				wuliu.setText(data.description);
				clic_layout_wuliu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The order number comes from the intent, so it is checked before the
						// tracking screen is opened with it.
						if (ordernum != null && !ordernum.equals("") ) {
							Intent intent = new Intent();
							intent.putExtra("ordernum", ordernum);
							intent.setClass(TczV5_OrderDetailsAct.this, TczV5_WuLiu_DetailsAct.class);
							startActivity(intent);
						}
					}
				});
			}else {
				wuliu.setText("暂时没有物流信息");
				wuliuarrow.setVisibility(View.GONE);
			}
			// A new list per reply, so earlier goods never carry over.
			mData = new ArrayList<Map<String,Object>>();
			for (int i = 0; i < goodslist.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("itemid", goodslist.get(i).item_id);
				map.put("title", goodslist.get(i).goods_name);
				// Stored under "count"; addGoods casts it to String when it reads it back.
				map.put("count", goodslist.get(i).num);
				map.put("img", goodslist.get(i).image);
				mData.add(map);
			}
			addGoods();
			
		}
	}
	@Override
	public void dataLoad(int[] types){
		// Ignores types, so every call requests the same order.
		loadData(new Updateone2jsonc[]{
				new Updateone2jsonc("Orderinfo", new String[][]{
						{"user_id",F.USER_ID},
						{"tao_order_sn",ordernum}
                })
		});
	}
}
