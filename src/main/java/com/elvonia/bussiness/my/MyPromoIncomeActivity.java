/*
 * Lists the user's promotion income. onStart calls dataLoad every time the screen becomes visible,
 * requesting "V3_PROMOTION" for the user and app version. disposeMessage keeps the returned
 * business id and total. It then either shows the no-data view or rebuilds the header and adapter
 * over the returned items. The "转出" title button opens a web cash-out page built from that id, and
 * does nothing until a reply has set it.
 */
package com.elvonia.bussiness.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.common.LKBaseActivity;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.network.LKNetWorkManager;
import com.elvonia.widget.WidgetFactory;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.velbedor.apkfactory.data.Citem;
import com.velbedor.apkfactory.data.CitemList;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;

import java.util.List;

public class MyPromoIncomeActivity extends LKBaseActivity {

	ListView listView;
	BaseAdapter adapter;
	View noDataView;
	View header;

	String uid;
	String allIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypromoincome_layout);
		listView = (ListView) findViewById(android.R.id.list);
		noDataView = findViewById(R.id.nodata);
		setTitle("我的推广收益");
		getTitleBar().addRightViewItem(
				WidgetFactory.createTitleText(this, "转出"), null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOutCash();
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading on each onStart refreshes the total after returning from the cash-out page.
		dataLoad(null);
	}

	@Override
	public void dataLoad(int[] types) {
		Updateone doutOne = new Updateone(
				"V3_PROMOTION", new String[][] {
						{ "userid", F.USER_ID },
						{ "app_version", F.app_version } });
		loadData(new Updateone[] { doutOne });
	}

	List<Citem.Msg_Citem> list;

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null
				&& son.metod.equals("V3_PROMOTION")) {
			CitemList.Msg_CitemList.Builder builder = (CitemList.Msg_CitemList.Builder) son.build;
			// This id, not F.USER_ID, is what gotoOutCash puts in the URL.
			uid = builder.getBusinessid();
			allIncome = builder.getItemcount();
			// A total of null, "", "0" or "0.0" counts as no income. Other spellings such as
			// "0.00" do not match and take the list path.
			if (TextUtils.isEmpty(allIncome) || allIncome.equals("0")
					|| allIncome.equals("0.0")) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
				list = builder.getCitemList();
				// The old header is removed first, so repeated loads from onStart do not stack
				// headers.
				if (header != null)
					listView.removeHeaderView(header);
				header = geneHeaderView(allIncome);
				// Clearing the adapter first lets addHeaderView run on platform versions that
				// refuse headers added after an adapter is set.
				listView.setAdapter(null);
				// The header is passed as not selectable.
				listView.addHeaderView(header, null, false);
				adapter = new IncomeAdapter();
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void gotoOutCash() {
		// Before the first reply uid is null, and the button does nothing.
		if (uid == null)
			return;
		StringBuilder url = new StringBuilder(LKNetWorkManager.HostH5
				+ "/index.php?app=member.member_outcash&act=app_outcash");
		url.append("&uid=");
		url.append(Uri.encode(uid));
		Intent in = LKIntentFactory.geneWebViewIntentBuilder()
				.setUrl(url.toString()).build();
		startActivity(in);
	}

	/**
	 * Caches a row's four TextViews in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView type;
		TextView time;
		TextView name;
		TextView income;

	}

	private View geneHeaderView(String strInCome) {
		View listHeader = LayoutInflater.from(MyPromoIncomeActivity.this)
				.inflate(R.layout.mypromoincome_list_header, null);
		TextView text = (TextView) listHeader.findViewById(R.id.all_income);
		// A total without a dot gets ".00" appended, so "12" shows "12.00" while "12.5" stays
		// "12.5".
		text.setText(strInCome.contains(".") ? strInCome : strInCome + ".00");
		return listHeader;
	}

	class IncomeAdapter extends BaseAdapter {

		@Override
		public boolean isEnabled(int position) {
			// Every item row is disabled, so taps on rows do nothing.
			return false;
		}

		@Override
		public int getCount() {
			// Returns 0 before any list has arrived.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mypromoincome_list_item, null);
				holder = new ViewHolder();
				holder.type = (TextView) convertView.findViewById(R.id.text_type);
				holder.time = (TextView) convertView.findViewById(R.id.text_time);
				holder.name = (TextView) convertView.findViewById(R.id.text_member);
				holder.income = (TextView) convertView.findViewById(R.id.text_income);
				convertView.setTag(holder);
			}
			// The position counts item rows only, because ListView wraps the adapter and offsets
			// the header itself.
			Citem.Msg_Citem item = list.get(position);
			holder.type.setText(item.getItemtype());
			holder.name.setText(item.getItemtitle());
			holder.time.setText(item.getItemremtime());
			holder.income.setText(item.getItemprice());
			return convertView;
		}
	}

}
