/*
 * A coupon row whose background colour is set at construction from the canuse code, and whose
 * texts and selected mark are filled by setData from one coupon map. The selected mark is the
 * pressed state of a non-clickable button. It is set when the coupon's code matches the coupon id
 * held statically by the order confirmation screen.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.TczV3_OrderConfirmationAct;
import com.ellatra.mobile.taocz.act.TczV5_CouponListAct;

import java.util.Map;

public class TczV5_Item_coupon_out extends LinearLayout {

	public TczV5_Item_coupon_out(Context context, String canuse) {
		super(context);
		initview(canuse);
	}

	public TczV5_Item_coupon_out(Context context, AttributeSet attrs,
			String canuse) {
		super(context, attrs);

		initview(canuse);
	}

	LinearLayout rlayout;
	LinearLayout rlayout2;
	Button itemcheck;
	private TextView coupon_money, coupon_msg, coupon_name, endtime;

	/*
	 * 根据canuse设置优惠券背景，"0"开头为不可用
	 */
	void initview(String canuse) {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv5_item_new_coupon,
				this);

		rlayout = (LinearLayout) findViewById(R.id.rlayout);
		rlayout2 = (LinearLayout) findViewById(R.id.rlayout2);
		coupon_money = (TextView) findViewById(R.id.money);
		coupon_name = (TextView) findViewById(R.id.coupon_name);
		coupon_msg = (TextView) findViewById(R.id.coupon_msg);
		endtime = (TextView) findViewById(R.id.endtime);
		itemcheck = (Button) findViewById(R.id.itemcheck);
		itemcheck.setClickable(false);
		// Only the part before the first # is checked: "0#x" gives the gray background, while
		// "1#x" or a code with no # gives green; canuse must not be null.
		String[] msg = canuse.split("#");
		if (msg[0].equals("0")) {// 不可用
			rlayout2.setBackgroundResource(R.drawable.icon_gray_left);
			rlayout.setBackgroundResource(R.drawable.icon_gray_right);
		} else {
			rlayout2.setBackgroundResource(R.drawable.icon_green_left);
			rlayout.setBackgroundResource(R.drawable.icon_green_right);
		}
	}

	private String commoncode;
	private String couponname;
	private String couponvalue;

	public void setData(Map<String, Object> item) {
		// A match also sets the coupon list's static flag to 1; nothing here sets it back, and a
		// row that does not match leaves it unchanged.
		if (TczV3_OrderConfirmationAct.yhqid.equals((String) item.get("commoncode"))) {
			itemcheck.setPressed(true);
			TczV5_CouponListAct.flag = 1;
		} else {
			itemcheck.setPressed(false);
		}
		// Map values are cast to String, so each must be a String or null; a money value of 12
		// shows as ￥12.
		coupon_money.setText("￥" + (String) item.get("money"));
		coupon_msg.setText((String) item.get("couponmsg"));
		coupon_name.setText((String) item.get("couponname"));
		endtime.setText((String) item.get("endtime"));
		commoncode = (String) item.get("commoncode");
		couponname = (String) item.get("couponname");
		couponvalue = (String) item.get("money");
	}

}
