/*
 * Shows the shipping details of one order, whose number comes from the "ordernum" intent extra.
 * create sends a single "Shippingmsg" request, and disposeMessage fills in the payment type, the
 * shipper and the list of tracking entries.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.adapter.TczV5_WuLiuAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_WuLiu;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

/**
 * 物流详情
 */
public class TczV5_WuLiu_DetailsAct extends MActivity {
	TczV5_WuLiuAdapter adp;
	TczV3_HeadLayout headlayout;
	PageListView lv;
	TextView paytype, ps_where,order_num;
	String ordernum;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.tczv5_wuliu_details);
		setId("TczV5_WuLiuDetailsAct");
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("物流详情");
		headlayout.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ordernum = getIntent().getStringExtra("ordernum");
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		paytype = (TextView) findViewById(R.id.paytype);
		ps_where = (TextView) findViewById(R.id.ps_where);
		order_num = (TextView) findViewById(R.id.order_num);
		// The order number is shown as soon as the page opens, before the reply arrives.
		order_num.setText("包裹号："+ordernum);
		lv = (PageListView) findViewById(R.id.listview);
		// The list is loaded once here; it is not paged, and pull-to-refresh is not set up.
		this.dataLoad(null);
	}
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		// 列表
		if (son.build != null && son.mgetmethod.equals("Shippingmsg")) {
			// A reply with no data changes nothing on screen.
			TczV5_Data_WuLiu data = (TczV5_Data_WuLiu) son.build;
			paytype.setText("支付方式："+data.pay_type);
			ps_where.setText("配送方："+data.shipping_name);
			adp = new TczV5_WuLiuAdapter(this, data.list);
			lv.setAdapter(adp);
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// The argument is ignored; every call sends the same request for ordernum.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("Shippingmsg",
				new String[][] { { "tao_order_sn", ordernum } }) });
	}
}
