/*
 * An order-list row that inflates its own layout in either constructor and is then filled by
 * setters. The order number and amount are kept in fields that the click handlers read at click
 * time, so later setter calls still take effect. Tapping the row body opens the order detail
 * screen, and tapping the logistics strip opens the logistics screen. The order state text decides
 * which action buttons appear and what they do. setStyle_One_Goods and setStyle_Some_Goods switch
 * between the single-goods layout and the grid of several goods that addlayout fills.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.TczV5_OrderDetailsAct;
import com.ellatra.mobile.taocz.act.TczV5_WuLiu_DetailsAct;
import com.ellatra.mobile.taocz.adapter.TczV5_Item_Item_OrderListAdapter;
import com.ellatra.mobile.taocz.dialog.OrderCanDialog;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_OrderList;

import java.util.ArrayList;

/**
 * 订单列表item
 */
public class TczV5_Item_OrderList extends LinearLayout {

	String ordernum; // 订单号

	String tao_order_sn; // 包裹号

	String orderstate;// 订单状态

	String payType;// 支付方式类型

	public TczV5_Item_OrderList(Context context) {
		super(context);
		// The views are inflated and bound as soon as the object exists, so the setters can be
		// used right after construction.
		initview();
	}

	public TczV5_Item_OrderList(Context context, AttributeSet arrt) {
		super(context, arrt);
		initview();
	}

	MImageView img; // 商品图片

	TextView title, order_num, order_state, order_pay;// 商品标题

	LinearLayout layout2;

	LinearLayout addLayout;

	RelativeLayout clic_layout_wuliu;// 点击进入物流详情的布局

	/**
	 * Starts empty, so the detail screen gets an empty string rather than null when setOrder_Pay
	 * was never called.
	 */
	private String orderpay = "";

	TczV5_Item_Item_OrderListAdapter adp;

	MyGridView gridView; // 多个图片的父布局

	TextView wuliu_info, wuliu_date;

	Button bt_buymore, bt_cancel, bt_topay; // 再次购买 // 取消订单 // 去付款

	LinearLayout clic_layout;

	private void initview() {
		// Passing this as the root attaches the inflated children directly to this row, which is
		// why findViewById on the row finds them.
		LayoutInflater.from(getContext()).inflate(R.layout.tczv5_item_orderlist,
				this);
		img = (MImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		order_state = (TextView) findViewById(R.id.orderstate);
		order_num = (TextView) findViewById(R.id.order_num);
		order_pay = (TextView) findViewById(R.id.orderpay);
		wuliu_date = (TextView) findViewById(R.id.wuliu_date);
		wuliu_info = (TextView) findViewById(R.id.wuliu_info);
		bt_buymore = (Button) findViewById(R.id.buy_more);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_topay = (Button) findViewById(R.id.bt_topay);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		addLayout = (LinearLayout) findViewById(R.id.addlayout);

		clic_layout = (LinearLayout) findViewById(R.id.clic_layout);

		// This strip is hidden once its listener is set, and it stays hidden until
		// setWuLiuVisible(true), so rows without logistics data show no strip.
		clic_layout_wuliu = (RelativeLayout) findViewById(R.id.clic_layout_wuliu);

		clic_layout.setOnClickListener(new OnClickListener() {// 点击进入订单详情

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent();
						// Without an order number the detail screen has nothing to load, so the
						// tap is ignored.
						if ((ordernum == null) || ordernum.equals("")) {
							return;
						}
						i.putExtra("ordernum", ordernum);
						i.putExtra("orderpay", orderpay);
						i.setClass(getContext(), TczV5_OrderDetailsAct.class);
						getContext().startActivity(i);
					}
				});

		/*
		 * 默认隐藏物流布局
		 */

		clic_layout_wuliu.setVisibility(GONE);

		gridView = (MyGridView) findViewById(R.id.gridview);

		clic_layout_wuliu.setOnClickListener(new OnClickListener() {// 点击进入物流详情

					@Override
					public void onClick(View arg0) {
						if ((ordernum == null) || ordernum.equals("")) {
							return;
						}
						Intent intent = new Intent();
						intent.putExtra("ordernum", ordernum);
						intent.setClass(getContext(),
								TczV5_WuLiu_DetailsAct.class);
						getContext().startActivity(intent);
					}
				});
	}

	public void setOrderNum(String num) {
		ordernum = num;
	}

	public void setPackageNum(String tao_order_sn) {
		this.tao_order_sn = tao_order_sn;
	}

	public void setStyle_One_Goods() {
		layout2.setVisibility(VISIBLE);
		addLayout.setVisibility(GONE);
	}

	public void setStyle_Some_Goods() {
		layout2.setVisibility(GONE);
		addLayout.setVisibility(VISIBLE);
	}

	public void setImg(Object obj) {
		img.setObj(obj);
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	/*
	 * set 物流信息是否可见
	 */
	public void setWuLiuVisible(boolean isvisible) {
		if (isvisible) {
			clic_layout_wuliu.setVisibility(View.VISIBLE);
		} else {
			clic_layout_wuliu.setVisibility(View.GONE);
		}
	}

	public void setOrder_Num(CharSequence text) {
		order_num.setText("订单号：" + text);
	}

	/**
	 * Besides showing the amount, stores it for the detail screen and for the payment call made by
	 * the to-pay button.
	 */
	public void setOrder_Pay(String text) {
		orderpay = text;
		order_pay.setText(text);
	}

	public void setPay_Type(String text) {// 支付方式
		payType = text;
	}

	public void setOrder_State(String state) {
		orderstate = state;
		order_state.setText(state);
		// The state must be stored first, because the no-argument overload picks the buttons from
		// the orderstate field.
		setOrder_State();
	}

	public void setWuLiu_Info(CharSequence text) {
		wuliu_info.setText(text);
	}

	public void setWuLiu_Date(CharSequence text) {
		wuliu_date.setText(text);
	}

	public void addlayout(ArrayList<TczV5_Data_OrderList.Goods_List> byname) {
		// Builds a new adapter on each call, so the previous goods list is replaced, not added to.
		adp = new TczV5_Item_Item_OrderListAdapter(getContext(), byname);
		gridView.setAdapter(adp);
	}

	/*
	 * 订单状态 1.未审核 2.未付款 3.配送中
	 */
	public void setOrder_State() {
		// All three buttons are hidden first, so a reused row does not keep buttons from its
		// earlier state; a null or unmatched state, or 已审核 or 已取消, leaves them all hidden.
		bt_buymore.setVisibility(GONE);
		bt_cancel.setVisibility(GONE);
		bt_topay.setVisibility(GONE);
		// Each branch compares the exact state text, and each call assigns new listeners that
		// replace the earlier ones.
		if ((orderstate != null) && orderstate.equals("未审核")) {// 未审核订单可以取消订单
			bt_cancel.setVisibility(VISIBLE);
			bt_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					OrderCanDialog Dialog = new OrderCanDialog(getContext(),
							ordernum);
					Dialog.show();
				}
			});
		} else if ((orderstate != null) && orderstate.equals("未付款")) {
			bt_topay.setVisibility(VISIBLE);
			bt_cancel.setVisibility(VISIBLE);
			bt_topay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Logs an analytics event, then starts payment with the order number and the
					// stored amount.
					MobclickAgent.onEvent(getContext(), "OrderPay4");
					F.toPay(ordernum, getContext(), "gouwu", orderpay);
				}
			});
			bt_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					OrderCanDialog Dialog = new OrderCanDialog(getContext(),
							ordernum);
					Dialog.show();
				}
			});
		} else if ((orderstate != null) && orderstate.equals("已审核")) {

		} else if ((orderstate != null) && orderstate.equals("配送中")) {
			bt_buymore.setVisibility(VISIBLE);
			// Takes the first handler registered under the order-list activity key and sends it
			// message 2 with this order number, so that activity must have registered a handler.
			bt_buymore.setOnClickListener(new OnClickListener() {// 再次购买

						@Override
						public void onClick(View arg0) {
							((MHandler) Frame.HANDLES
									.get("TczV5_OrderListAct")
									.get(0)).sent(2, ordernum);
						}
					});
		} else if ((orderstate != null) && orderstate.equals("已收货")) {
			bt_buymore.setVisibility(VISIBLE);
			bt_buymore.setOnClickListener(new OnClickListener() {// 再次购买

						@Override
						public void onClick(View arg0) {
							((MHandler) Frame.HANDLES
									.get("TczV5_OrderListAct")
									.get(0)).sent(2, ordernum);
						}
					});
		} else if ((orderstate != null) && orderstate.equals("已取消")) {

		}
	}
}
