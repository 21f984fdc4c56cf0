/*
 * Lists logistics entries in reusable Item_WuLiuDetails widgets, each showing a description and
 * time. The first position gets a different style from all later ones.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_WuLiu;
import com.ellatra.mobile.taocz.widget.Item_WuLiuDetails;

import java.util.ArrayList;

/**
 * 物流详情Adapter
 */
public class TczV5_WuLiuAdapter extends MAdapter<TczV5_Data_WuLiu.List> {

	public TczV5_WuLiuAdapter(Context context, ArrayList<TczV5_Data_WuLiu.List> list) {
		super(context,list );
	}

	public TczV5_WuLiuAdapter(Context context, ArrayList<TczV5_Data_WuLiu.List> list, int Resoure) {
		super(context, list, Resoure);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TczV5_Data_WuLiu.List map = get(position);
		if (convertView==null) {
			Item_WuLiuDetails item=new Item_WuLiuDetails(getContext());
			convertView=item;
		}
		Item_WuLiuDetails item=(Item_WuLiuDetails) convertView;

		// The style is chosen on every bind because a widget recycled from position 0 may land
		// elsewhere, or the reverse.
		if (position==0){
			item.setStyle_one();
		}else {
			item.setStyle_two();
		}
		item.setWuliu_Info(map.description);
		item.setWuliu_Date(map.creattime);
		return convertView;
	}

}
