/*
 * Shows brand entries from maps in reusable ItemTing widgets, passing each entry's "brandname" and
 * "brandid" values.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.widget.ItemTing;

import java.util.List;
import java.util.Map;

public class TingAdapter extends MAdapter<Map<String, String>> {
	Context mcontext;

	public TingAdapter(Context context, List list) {
		super(context, list);
		mcontext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> map = get(position);
		if (convertView == null) {
			ItemTing item = new ItemTing(mcontext);
			convertView = item;
		}
		ItemTing item = (ItemTing) convertView;
		// Map.get returns null for an absent key, so a map missing either key passes null to
		// setTitle.
		item.setTitle(map.get("brandname"), map.get("brandid"));
		return item;
	}

}
