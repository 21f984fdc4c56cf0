/*
 * Lists the user's coupons and lets a tap choose one for the order confirmation screen. Each
 * resume and each pull-to-refresh clears mData and calls dataLoad, which requests "couponslist"
 * for the current city and user. disposeMessage turns each coupon into a map, builds the adapter,
 * and shows either the list or the empty-state views. A tap checks canuse from the last non-empty
 * reply, then sends message 6 to the first handler registered as "TczV3_OrderConfirmationAct" and
 * closes this screen's handlers. The message carries either the tapped coupon or a blank
 * selection.
 */
package com.ellatra.mobile.taocz.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.common.CityManager;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.network.LKNetWorkManager;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.adapter.TczV5_CouponAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_Coupon;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TczV5_CouponListAct extends MActivity{
	PullReloadView prv;
	PageListView lv;
	private int pstion;
	/**
	 * Static, so its value is shared across instances. A chosen coupon sets it to 1, and tapping
	 * the already selected coupon sets it to 0. A blocked tap leaves it unchanged.
	 */
	public static int flag;
	/**
	 * One map per coupon, with keys couponname, money, commoncode, endtime and couponmsg. List
	 * positions match the row positions passed to the click handler.
	 */
	private ArrayList<Map<String, Object>> mData=new ArrayList<Map<String, Object>>();
	TczV5_CouponAdapter adp;
	View centerView;
	TextView norows;
	String[] msg=null;

	TczV3_HeadLayout headlayout;
	int mPage = 1;
	boolean loaddelay = false;
	/**
	 * Holds can_use and everyday_msg joined by '#'. For example, can_use "0" and message "text"
	 * give "0#text", which blocks every tap and shows "text".
	 */
	private String canuse;
	private String couponvalue;
	private String couponname; 
	private String commoncode;
	@Override
	protected void create(Bundle savedInstanceState) {
		setId("TczV5_CouponListAct");
		setContentView(R.layout.tczv5_couponlist);
		lv = (PageListView) findViewById(R.id.listview);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		norows = (TextView) findViewById(R.id.norows);
		norows.setText("暂无优惠券");
		centerView = findViewById(R.id.centerview);
		headlayout = (TczV3_HeadLayout) findViewById(R.id.hl_head);
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		headlayout.setRightButton1VISIBLE();
		((Button)headlayout.findViewById(R.tczv3.bt_1)).setText("激活");
		headlayout.setRightButton1Click(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the host's coupon activation page in a web view built by LKIntentFactory.
				StringBuilder url = new StringBuilder(LKNetWorkManager.HostH5 + "/index.php?app=member.my_coupon_elvonia&act=index");
				
				Intent in = LKIntentFactory.geneWebViewIntentBuilder().setUrl(url.toString()).build();
				startActivity(in);
			}
		});
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// disposeMessage appends to mData, so it is cleared first to keep a refresh from
				// duplicating rows.
				if (mData.size()>0) {
					mData.clear();
					lv.setAdapter(null);
				}
				dataLoad(null);
			}
		});
	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				
				Button bt = (Button) v.findViewById(R.id.itemcheck);
				
				// After the split, index 0 is can_use and index 1 is the daily message shown when
				// selection is blocked.
				String[] msg=canuse.split("#");
				if (msg[0].equals("0")) {
					bt.setEnabled(false);
					Toast.makeText(TczV5_CouponListAct.this, msg[1], 500).show();
				}else {
					String[] couponArr;
					// Matching the coupon already selected on the confirmation screen means the
					// tap deselects it. A name of "" with code and amount "0" is sent to clear it.
					if (mData.get(position).get("commoncode").equals(TczV3_OrderConfirmationAct.yhqid)) {
						couponArr = new String[]{"","0","0"};
						flag = 0;
						bt.setPressed(false);
					}else{
						couponArr = new String[]{(String)mData.get(position).get("couponname")
								,(String)mData.get(position).get("commoncode")
								,(String)mData.get(position).get("money") };
						flag = 1;
						bt.setPressed(true);
					}
					((MHandler)Frame.HANDLES.get("TczV3_OrderConfirmationAct").get(0)).sent(6, couponArr);
					// Runs only after the handler has received the selection.
					Frame.HANDLES.close("TczV5_CouponListAct");
					pstion = position;
				}
			}
		});
	}
	@Override
	protected void resume() {
		// create never calls dataLoad itself, so the first request comes from here. Clearing first
		// keeps returning to this screen from stacking duplicate rows.
		if (mData.size()>0) {
			mData.clear();
			lv.setAdapter(null);
		}
		dataLoad(null);
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.mgetmethod.equals("couponslist")) {
			TczV5_Data_Coupon data = (TczV5_Data_Coupon) son.build;
			List<TczV5_Data_Coupon.Coupon_list> coupon_list = data.coupon_list;
			// An empty reply hides the pull view, shows the "no coupons" text and center view, and
			// leaves canuse as it was.
			if (coupon_list.size()>0) {
				for (int i = 0; i < coupon_list.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("couponname", coupon_list.get(i).coupon_name);
					map.put("money", coupon_list.get(i).money);
					map.put("commoncode", coupon_list.get(i).coupon_id);
					map.put("endtime", coupon_list.get(i).endtime);
					map.put("couponmsg", coupon_list.get(i).coupon_msg);
					mData.add(map);
				}
				adp = new TczV5_CouponAdapter(TczV5_CouponListAct.this, mData,
						data.can_use+"#"+data.everyday_msg);
				// Stored again here so the click handler can read the same string that was given
				// to the adapter.
				canuse = data.can_use+"#"+data.everyday_msg;
				lv.setAdapter(adp);
				prv.setVisibility(View.VISIBLE);
				norows.setVisibility(View.GONE);
				centerView.setVisibility(View.GONE);
			} else {
				prv.setVisibility(View.GONE);
				norows.setVisibility(View.VISIBLE);
				centerView.setVisibility(View.VISIBLE);
				lv.setAdapter(null);
			}
		}
		// Runs for every reply, so the pull-refresh indicator always stops.
		prv.refreshComplete();
	}
	@Override
	public void dataLoad(int[] types) {
		// Only a null argument triggers a request; any other array does nothing.
		if (types == null) {
			loadData(new Updateone2jsonc[] { new Updateone2jsonc("couponslist",
					Arith.filterArray(new String[][] {
							{ "cityid", CityManager.instance().cityId() },
							{ "user_id", F.USER_ID }})) });
		} 
	}
	
}
