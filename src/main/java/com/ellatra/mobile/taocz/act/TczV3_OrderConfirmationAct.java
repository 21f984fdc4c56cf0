/*
 * Collects the choices that picker screens send back through disposeMsg, each as a String array:
 * type 1 is the delivery time, 6 the coupon and 12 the pickup person. The chosen coupon id is
 * stored in static yhqid, so it outlives this screen.
 */
package com.ellatra.mobile.taocz.act;

import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;

/**
 * 订单确认：收下配送时间、优惠券和到店取货人的选择
 */
public class TczV3_OrderConfirmationAct extends MActivity {
	/** 选中的优惠券 id，"" 或 "0" 为未选 */
	public static String yhqid = "";
	/** {position, 配送时间} */
	String[] senttime;
	/** {名称, id, 金额} */
	String[] coupon;
	/** {取货人, 手机号} */
	String[] daodianqu;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("TczV3_OrderConfirmationAct");
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		if (type == 1) {
			senttime = (String[]) obj;
		} else if (type == 6) {
			coupon = (String[]) obj;
			yhqid = coupon[1];
		} else if (type == 12) {
			daodianqu = (String[]) obj;
		}
	}
}
