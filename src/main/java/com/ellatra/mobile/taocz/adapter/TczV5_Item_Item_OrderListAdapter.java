/*
 * Binds the goods inside one order to reusable TczV5_Item_Item_OrderList widgets, giving each its
 * image and item id.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_OrderList;
import com.ellatra.mobile.taocz.widget.TczV5_Item_Item_OrderList;

import java.util.ArrayList;

/**
 * 订单商品列表Adapter
 */
public class TczV5_Item_Item_OrderListAdapter extends MAdapter<TczV5_Data_OrderList.Goods_List> {

	public TczV5_Item_Item_OrderListAdapter(Context context, ArrayList<TczV5_Data_OrderList.Goods_List> goods_list) {
		super(context,goods_list );
	}

	public TczV5_Item_Item_OrderListAdapter(Context context, ArrayList<TczV5_Data_OrderList.Goods_List> list, int Resoure) {
		super(context, list, Resoure);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TczV5_Data_OrderList.Goods_List map = get(position);
		// A widget is created only when no recycled view is offered. Recycled views are cast back
		// and overwritten with this position's data.
		if (convertView==null) {
			TczV5_Item_Item_OrderList item=new TczV5_Item_Item_OrderList(getContext());
			convertView=item;
		}
		TczV5_Item_Item_OrderList item=(TczV5_Item_Item_OrderList) convertView;
		item.setImg(map.image);
		item.setItemid(map.item_id);

		return convertView;
	}

}
