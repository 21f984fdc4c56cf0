/*
 * Pages through the user's orders and handles cancel and reorder actions. PageListView calls the
 * PageRun with a page number, which stores mPage and loads that page; the very first run goes to
 * dataLoadByDelay because loaddelay starts true. Each Orderlist reply adds a new adapter for its
 * page and adds its orders to allorders, and paging stops once order_count falls below Per_Page
 * times mPage. disposeMsg type 1 sends CANCELORDER, and success reloads this list and "MyAct".
 * Type 2 encodes the order's goods with setParameter and sends Cartaddmulti. Every reply ends the
 * pull-refresh.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.base.Retn;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.adapter.TczV5_Item_OrderListAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_CartAddMulti;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_OrderList;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;
import com.ellatra.mobile.taocz.widget.FootLoadingShow;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

import java.util.ArrayList;

public class TczV5_OrderListAct extends MActivity {
	TczV3_HeadLayout headlayout;
	PullReloadView prv;
	PageListView lv;
	TczV5_Item_OrderListAdapter adp;
	/**
	 * Percent-encoded goods array built by setParameter; null when the chosen order has no goods.
	 */
	String parameter;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.tczv5_orderlist);
		setId("TczV5_OrderListAct");
		headlayout = (TczV3_HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("我的订单");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		lv = (PageListView) findViewById(R.id.listview);
		lv.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// Stored before loading, because both the page request and the end-of-paging check
				// in disposeMessage read mPage.
				mPage = page;
				// loaddelay starts true and is cleared here, so only the first page goes through
				// the delayed load.
				if (loaddelay) {
					dataLoadByDelay(null);
					loaddelay = false;
				} else {
					dataLoad();
				}
			}
		});
		lv.setLoadView(new FootLoadingShow(this));
		// Starts paging at page 1, which fires the PageRun above.
		lv.start(1);
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				lv.reload();
			}
		});
	}
	@Override
	protected void resume() {
		// Reloads on every resume, so cancellations or changes made on other screens show up.
		lv.reload();  
	}
	/**
	 * Shared by the cancel and cart paths; each path sets it just before calling dataLoad.
	 */
	private String ordernum;
	@Override
	public void disposeMsg(int type, Object obj) {
	// Type 1: the array's first element is the order to cancel. Type 2: an order number whose
	// goods go to the cart. It is looked up in allorders, every page received, and no
	// request is sent if it is not found.
	if (type == 1 ) {
		String resobj[] = (String[]) obj;
		ordernum = resobj[0];
		dataLoad(new int[]{1});
	}else if (type == 2) {
		ordernum = (String) obj;
		// Linear search; the first order whose number matches wins.
		for (int i = 0; i < allorders.size(); i++) {
			if (TextUtils.equals(allorders.get(i).tao_order_sn, ordernum)) {
			{
				setParameter(allorders.get(i).goods_list);
				dataLoad(new int[]{2});
				return;
			}
			}
		}
	}
	}
	
	 /**
	  * Builds a JSON array with brackets and braces percent-encoded. Two goods give
	  * %5B%7B"spec_id":"a","flag":"f","num":"1"%7D,%7B…%7D%5D. An empty list clears
	  * parameter.
	  */
	 private void setParameter(ArrayList<TczV5_Data_OrderList.Goods_List> goods_list) {
		 if (goods_list.size() == 0) {
			parameter = null;
			return;
		}
		 StringBuffer sb = new StringBuffer();
		 sb.append("%5B");
		 for (int i = 0; i < goods_list.size(); i++) {
			 sb.append("%7B\"spec_id\":");
			 sb.append("\""+goods_list.get(i).spec_id+"\",");
			 sb.append("\"flag\":");
			 sb.append("\""+goods_list.get(i).flag+"\",");
			 sb.append("\"num\":");
			 sb.append("\""+goods_list.get(i).num+"\"");
			 if (i == goods_list.size() - 1) {
				sb.append("%7D%5D");
			}else {
				sb.append("%7D,");
			}
		 }
		 parameter = sb.toString(); 
	 }

	protected boolean loaddelay = true;
	protected int mPage = 1;
	/**
	 * Holds only the most recently received page.
	 */
	ArrayList<TczV5_Data_OrderList.Order_List> orderlist;
	/**
	 * Holds every page since the last page-1 reply, so disposeMsg type 2 can find orders from
	 * earlier pages.
	 */
	ArrayList<TczV5_Data_OrderList.Order_List> allorders = new ArrayList<TczV5_Data_OrderList.Order_List>();
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("Orderlist")) {
			TczV5_Data_OrderList data = (TczV5_Data_OrderList)son.build;
			orderlist = data.order_list;
			// A page-1 reply, such as one after reload, starts the accumulated list over.
			if (mPage == 1) allorders.clear();
			if (orderlist != null) allorders.addAll(orderlist);
			// Each page gets its own adapter, which addData adds to the list.
			adp = new TczV5_Item_OrderListAdapter(this, orderlist);
			lv.addData(adp);
			// With a page size of 10 on page 2, a count of 15 is below 20 and ends paging, while
			// 20 or more leaves it open. A count that is not numeric makes parseInt throw.
			if (Integer.parseInt(data.order_count) < F.Per_Page * mPage){
				lv.endPage();
			}
		}
		if (son.build != null && son.mgetmethod.equals("CANCELORDER")) {
			Retn.Msg_Retn.Builder retn = (Retn.Msg_Retn.Builder) son.build;
			if (retn.getErrorCode() ==0) {
				lv.reload();
				// Asks the handlers registered as "MyAct" to reload, so that screen reflects the
				// cancellation.
				Frame.HANDLES.reloadAll("MyAct");
			} else {
				Toast.makeText(TczV5_OrderListAct.this, retn.getErrorMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		if (son.build != null && son.mgetmethod.equals("Cartaddmulti")) {
			TczV5_Data_CartAddMulti data = (TczV5_Data_CartAddMulti)son.build;
			// Code "0" is treated as success; any other code shows the failure toast.
			if (data.code.equals("0")) {
				Toast.makeText(TczV5_OrderListAct.this, "购物车添加成功", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(TczV5_OrderListAct.this, "购物车添加失败", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every reply, whatever its method, so the refresh indicator always stops.
		prv.refreshComplete();
	}
	
	@Override
	public void dataLoad(int[] types){
		// A null argument means a page request for the current mPage.
		if (types == null) {
			loadData(new Updateone2jsonc[]{
					new Updateone2jsonc("Orderlist", Arith.filterArray(new String[][]{
							{"user_id",F.USER_ID},
							{"page_per",F.Per_Page+""},
			                {"page",mPage+""},
	                }))
			});
		}
		else if (types[0] == 1) {
			//取消订单
			loadData(new Updateone[]{
					new Updateone("CANCELORDER", new String[][]{
							{"uid",F.USER_ID},
							{"oid",ordernum}
					})
			});
		} else if (types[0] == 2) {
			// An order with no goods leaves parameter null, so no cart request is sent.
			if (parameter != null && parameter.length()!= 0) {
				loadData(new Updateone2jsonc[]{
						new Updateone2jsonc("Cartaddmulti", Arith.filterArray(new String[][]{
								{"user_id",F.USER_ID},
								{"parameter",parameter},
		                }))
				});
			}
			
		}
	}
}
