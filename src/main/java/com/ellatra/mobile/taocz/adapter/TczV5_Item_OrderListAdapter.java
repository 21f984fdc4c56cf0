/*
 * Builds one TczV5_Item_OrderList widget per order, reusing recycled ones. Each shows the order
 * number, state and total, plus a logistics line when a description exists. It then shows either a
 * strip of several goods or the image and title of the single goods.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_OrderList;
import com.ellatra.mobile.taocz.widget.TczV5_Item_OrderList;

import java.util.List;

/**
 * 全部订单Adapter
 */
public class TczV5_Item_OrderListAdapter extends MAdapter<TczV5_Data_OrderList.Order_List> {

	public TczV5_Item_OrderListAdapter(Context context, List<TczV5_Data_OrderList.Order_List> list) {
		super(context, list);
	}

	public TczV5_Item_OrderListAdapter(Context context, List<TczV5_Data_OrderList.Order_List> list, int Resoure) {
		super(context, list, Resoure);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TczV5_Data_OrderList.Order_List map = get(position);
		if (convertView == null) {
			TczV5_Item_OrderList item = new TczV5_Item_OrderList(getContext());
			convertView = item;
		}
		TczV5_Item_OrderList item = (TczV5_Item_OrderList) convertView;
		item.setOrderNum(map.tao_order_sn); //订单号
		item.setOrder_State(map.state);		//订单状态
		item.setOrder_Num(map.tao_order_sn);	//另一个订单号
		// The logistics visibility is set on every bind, so a recycled widget never keeps the
		// previous order's setting.
		if (map.description != null && !TextUtils.isEmpty(map.description) ) {
			item.setWuLiuVisible(true);
			item.setWuLiu_Info(map.description);	//物流信息
			item.setWuLiu_Date(map.creattime);	//物流时间
		} else {
			item.setWuLiuVisible(false);
		}
		item.setOrder_Pay(map.total_price); 	//商品总金额
		// Orders with two or more goods hand the whole list to addlayout. An order with exactly
		// one uses its image and title. An empty list gets the single-goods style with neither
		// set.
		if (map.goods_list.size()>1) {			//订单商品数
			item.setStyle_Some_Goods();
			item.addlayout(map.goods_list);		//多商品订单列表
		} else {
			item.setStyle_One_Goods();
			if (map.goods_list.size()>0) {
				item.setImg(map.goods_list.get(0).image);
				item.setTitle(map.goods_list.get(0).goods_name);
			}
		}
		return convertView;
	}

}
