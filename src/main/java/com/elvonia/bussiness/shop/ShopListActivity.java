/*
 * Shows a sectioned list of stores from a CVS_STORELIST reply and returns the tapped store to the
 * calling activity. Each group in the reply becomes one header row followed by one row per store,
 * all flattened into a single adapter. getTitle and getShop turn a flat list position back into a
 * group header or a store by walking the groups with a running offset. Tapping a store row puts it
 * in the result Intent under "shop" with RESULT_OK and finishes.
 */
package com.elvonia.bussiness.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.common.LKBaseListViewActivity;
import com.elvonia.widget.SimpleTextItemUpDown;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_RGCShop;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_ShopsList;
import com.ellatra.mobile.taocz.untils.Arith;
import com.ellatra.mobile.taocz.untils.cushttp.Updateone2jsonc;

public class ShopListActivity extends LKBaseListViewActivity {

	private Adapter adapter;
	private TczV5_Data_ShopsList shopList = null;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		adapter = new Adapter();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
				// Only store rows carry a Shop tag (set in getView), and isEnabled keeps header
				// rows from being clicked, so this cast always sees a store.
				TczV5_Data_RGCShop.Shop shop = (TczV5_Data_RGCShop.Shop) view.getTag();
				Intent in = new Intent();
				in.putExtra("shop", shop);
				setResult(RESULT_OK, in);
				finish();
			}
		});
		setTitle("全部便利店");
		// Data is requested once on creation; the list stays empty until disposeMessage stores the
		// reply.
		loadData(new int[1]);
	}

	public void loadData(int[] type) {
		// Builds one CVS_STORELIST request; its reply comes back through disposeMessage.
		loadData(new Updateone[] { new Updateone2jsonc("CVS_STORELIST", Arith.filterArray(new String[][] {
				{ "user_id", F.USER_ID }, { "address", F.address }, { "key", "value" } })) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies for other methods, or with no parsed body, are ignored and keep the current
		// list.
		if (son.build != null && son.metod.equals("CVS_STORELIST")) {
			shopList = (TczV5_Data_ShopsList) son.build;
			adapter.notifyDataSetChanged();
		}

	}

	class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			int c = 0;
			// Each group adds one header row plus its stores, e.g. groups of 2 and 3 stores give 3
			// + 4 = 7 rows. Before data arrives the count is 0, so getShop and getTitle are never
			// reached with a null shopList.
			if (shopList != null && shopList.list != null) {
				for (TczV5_Data_ShopsList.ShopGroup shopGroup : shopList.list) {
					c += (shopGroup.shopList.size() + 1);
				}
			}
			return c;
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public boolean isEnabled(int position) {
			// A null store means the position is a group header, so headers are disabled.
			TczV5_Data_RGCShop.Shop shop = getShop(position);
			return shop != null;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			View view;
			TczV5_Data_RGCShop.Shop shop = getShop(position);
			if (shop != null) {
				SimpleTextItemUpDown item;
				// Only store-row views are reused; header views are always inflated fresh and are
				// never recycled into store rows.
				if (contentView != null && contentView instanceof SimpleTextItemUpDown) {
					item = (SimpleTextItemUpDown) contentView;
					view = contentView;
				} else {
					item = (SimpleTextItemUpDown) LayoutInflater.from(ShopListActivity.this).inflate(R.layout.item_simple_upbottom_text,
							parent, false);
					view = item;
				}
				item.setTitle(shop.name);
				item.setSubTitle(shop.address);
				item.setTag(shop);

			} else {
				view = LayoutInflater.from(ShopListActivity.this).inflate(R.layout.shoplist_groupheader_item, parent, false);
				TextView textTitle = (TextView) view.findViewById(R.id.title);
				textTitle.setText(getTitle(position));
			}

			return view;
		}

	}

	/**
	 * Walks the groups, advancing topP by size + 1 per group, until it finds the one holding
	 * index. It returns text only when index is that group's header position (topP), falling back
	 * to fixed text when the title is empty. Any other index yields "".
	 */
	private String getTitle(int index) {
		String s = "";
		int topP = 0;
		for (int i = 0; i < shopList.list.size(); i++) {
			TczV5_Data_ShopsList.ShopGroup group = shopList.list.get(i);
			if (index < (topP + group.shopList.size() + 1)) {
				if (index == topP) {
					if (TextUtils.isEmpty(group.title)) {
						s = "离你最近";
					} else {
						s = group.title;
					}
				}
				break;
			}
			topP += (group.shopList.size() + 1);
		}
		return s;
	}

	/**
	 * Maps a flat position to a store, or null for a header. With groups of 2 and 3 stores, index
	 * 5 fails 5 < 3 for the first group, so topP becomes 3. It then passes 5 < 7 in the second
	 * group and returns that group's store at 5 - 3 - 1 = 1.
	 */
	private TczV5_Data_RGCShop.Shop getShop(int index) {
		TczV5_Data_RGCShop.Shop shop = null;
		int topP = 0;
		for (int i = 0; i < shopList.list.size(); i++) {
			TczV5_Data_ShopsList.ShopGroup group = shopList.list.get(i);
			if (index < (topP + group.shopList.size() + 1)) {
				if (index != topP) {
					shop = group.shopList.get(index - topP - 1);
				}
				break;
			}
			topP += (group.shopList.size() + 1);
		}
		return shop;
	}
}
