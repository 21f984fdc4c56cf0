/*
 * Turns each bought-goods entry into a TczV5_Item_BoughtList row, reusing a row view when the list
 * hands one back. The price gets a yuan sign and the count becomes 已购N件; for example, price 12.50
 * and num 3 give ￥12.50 and 已购3件. Goods id, spec id and flag go to the row unchanged.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_BoughtList;
import com.ellatra.mobile.taocz.widget.TczV5_Item_BoughtList;

import java.util.List;

/**
 * 已购清单Adapter
 */
public class TczV5_BoughtListAdapter extends MAdapter<TczV5_Data_BoughtList.Goods_List> {

	public TczV5_BoughtListAdapter(Context context, List<TczV5_Data_BoughtList.Goods_List> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TczV5_Data_BoughtList.Goods_List map = get(position);
		if (convertView == null) {
			convertView = new TczV5_Item_BoughtList(getContext());
		}
		TczV5_Item_BoughtList item = (TczV5_Item_BoughtList) convertView;
		item.setImg(map.image);
		item.setTitle(map.goods_name);
		item.setPrice("￥" + map.price);
		item.setCount("已购" + map.num + "件");
		item.setItemid(map.goods_id);
		item.setSpecid(map.spec_id);
		item.setFlag(map.flag);
		return convertView;
	}

}
