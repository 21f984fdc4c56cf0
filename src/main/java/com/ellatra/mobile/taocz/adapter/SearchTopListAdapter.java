/*
 * Draws the search page's sort options as Item_SearchList rows, one row per map in the list. Each
 * row gets its title, its itemid and the actfrom screen name.
 */
package com.ellatra.mobile.taocz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.ellatra.mobile.taocz.widget.Item_SearchList;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果页的排序选项；每项的 title、itemid、selected（"1" 选中），点击发给 actfrom 页面
 */
public class SearchTopListAdapter extends MAdapter<Map<String, Object>> {
	private String actfrom;

	public SearchTopListAdapter(Context context, List<Map<String, Object>> list, String actfrom) {
		super(context, list);
		this.actfrom = actfrom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> map = get(position);
		if (convertView == null) {
			convertView = new Item_SearchList(getContext());
		}
		Item_SearchList item = (Item_SearchList) convertView;
		// String.valueOf turns a missing key into the text "null".
		item.setTitle(String.valueOf(map.get("title")));
		item.setItemid(String.valueOf(map.get("itemid")));
		item.setActFrom(actfrom);
		// "1".equals tolerates a null selected but matches only the String "1"; an Integer 1 shows
		// as unselected.
		if ("1".equals(map.get("selected"))) {
			item.setText_Select();
		} else {
			item.setText_UnSelect();
		}
		return item;
	}
}
