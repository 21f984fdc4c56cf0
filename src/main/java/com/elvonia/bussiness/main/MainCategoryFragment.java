/*
 * Shows categories in a grid padded with invisible cells to fill the last row, and opens the
 * tapped category through JumpUtils. The host supplies data with setCateList or an error text with
 * showError, both after onCreateView. Categories of type "15" need a signed-in user. When
 * F.USER_ID is empty, the fragment keeps the category in waitingCate, registers for the
 * "com.elvonia.login" broadcast and starts login. It opens the category once that broadcast
 * arrives.
 */
package com.elvonia.bussiness.main;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Index_Data_Category;
import com.ellatra.mobile.taocz.untils.JumpUtils;

import java.util.List;

public class MainCategoryFragment extends Fragment {

	private GridView gridView;
	private TextView textError;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_maincategory_layout, container, false);
		textError = (TextView) view.findViewById(R.id.text_error);
		gridView = (GridView) view.findViewById(R.id.gridview);
		adapter = new CategoryAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Index_Data_Category cate = list.get(position);
				// Every other category, and any category once F.USER_ID is set, opens at once.
				if (cate.type.equals("15") && TextUtils.isEmpty(F.USER_ID)) {
					IntentFilter storeIntentFilter = new IntentFilter("com.elvonia.login");
					// The receiver stays registered until the broadcast arrives or the fragment is
					// destroyed; onDestroy treats a non-null waitingCate as the sign that it must
					// unregister.
					getActivity().registerReceiver(receiver, storeIntentFilter);
					waitingCate = cate;
					F.toLogin(getActivity(), "", "", 0);
				} else {
					JumpUtils.jump(getActivity(), cate);
				}
			}
		});
		return view;
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// After one login broadcast, waitingCate is cleared and the receiver unregistered, so
			// the pending jump happens once.
			if ("com.elvonia.login".equals(intent.getAction())) {
				if (waitingCate != null) {
					JumpUtils.jump(getActivity(), waitingCate);
				}
				waitingCate = null;
				getActivity().unregisterReceiver(receiver);
			}
		}
	};

	private CategoryAdapter adapter;
	private List<Index_Data_Category> list;

	/**
	 * Must run after onCreateView, since it uses gridView, textError and adapter; it also brings
	 * the grid back after an earlier showError.
	 */
	public void setCateList(List<Index_Data_Category> list) {
		this.list = list;
		gridView.setVisibility(View.VISIBLE);
		textError.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	public void showError(String error) {
		gridView.setVisibility(View.GONE);
		textError.setVisibility(View.VISIBLE);
		textError.setText(error);
	}

	class CategoryAdapter extends BaseAdapter {
		@Override
		public boolean isEnabled(int position) {
			// Filler cells past the end of the data cannot be tapped.
			return position < list.size();
		}

		@Override public Object getItem(int position) {
			return null;
		}

		@Override public long getItemId(int position) {
			return 0;
		}


		@Override
		public int getCount() {
			if (null == list || list.size() == 0) {
				return 0;
			} else {
				int blankNum = 0;
				int col = gridView.getNumColumns();
				if (list.size() % col > 0) {
					// With 10 categories in 3 columns, 10 % 3 = 1, so 2 blanks are added and 12
					// cells are shown.
					blankNum = col - (list.size() % col);
				}
				return blankNum + list.size();
			}
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_allcategory, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.image = (MImageView) convertView.findViewById(R.id.image);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			}
			if (position < list.size()) {
				Index_Data_Category category = list.get(position);
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.image.setVisibility(View.VISIBLE);
				holder.title.setVisibility(View.VISIBLE);
				holder.image.setObj(category.image);
				holder.title.setText(category.title);
			} else {
				// Filler cells use INVISIBLE so they keep their space. Real cells reset both views
				// to VISIBLE, because a recycled view may have been a filler.
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.image.setVisibility(View.INVISIBLE);
				holder.title.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			MImageView image;
			TextView title;
		}

	}

	@Override
	public void onDestroy() {
		// waitingCate is set only in the click handler, at the same time as the receiver is
		// registered, so a non-null value means a registration is still active.
		if (waitingCate != null) {
			getActivity().unregisterReceiver(receiver);
			waitingCate = null;
		}
		super.onDestroy();
	}

	private Index_Data_Category waitingCate;
}
