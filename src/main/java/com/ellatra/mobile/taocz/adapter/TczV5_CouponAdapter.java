/*
 * Shows each coupon map in a TczV5_Item_coupon_out row. Only a new row is built with canuse; a
 * reused row keeps the canuse it was created with and only gets new data, which matches because
 * canuse is fixed for each adapter.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.widget.TczV5_Item_coupon_out;

import java.util.List;
import java.util.Map;

/**
 * 优惠券Adapter; canuse 为 "can_use#everyday_msg"，"0" 开头的券显示为不可用
 */
public class TczV5_CouponAdapter extends MAdapter<Map<String, Object>> {
	private String canuse;

	public TczV5_CouponAdapter(Context context, List<Map<String, Object>> list, String canuse) {
		super(context, list);
		this.canuse = canuse;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new TczV5_Item_coupon_out(getContext(), canuse);
		}
		((TczV5_Item_coupon_out) convertView).setData(get(position));
		return convertView;
	}

}
