/*
 * Shows the tracking steps for one order, with the order number taken from the launching intent.
 * onCreate checks the number, sets up the list and sends a single request. A success stores the
 * result and sizes the ListView to fit every row, while a failure only shows a toast. The adapter
 * reads the stored result through isListEmpty and draws the first entry in a different colour from
 * the rest.
 */
package com.elvonia.mobile.business.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.data.ShippingInfo;
import com.elvonia.mobile.data.ShippingInfoList;
import com.elvonia.mobile.intent.IntentParams2;
import com.elvonia.mobile.request.GetShippingInfoRequest;
import com.ellatra.mobile.taocz.R;

public class ShippingActivity extends LKTitleBarActivity {

	private String orderSn;
	private ShippingInfoList shippingInfoList;
	private ListView listView;

	private Context context;
	private ShippingStateAdapter adapter;
	private GetShippingInfoRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		orderSn = new IntentParams2(getIntent()).getOrderSn();
		// With no order number the screen shows a toast and finishes, returning before any layout
		// is set or request is started.
		if (TextUtils.isEmpty(orderSn)) {
			Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		setContentView(R.layout.shipping_detail);
		setTitleText("物流跟踪");

		initListView();
		loadShippingInfo();
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.list_shipping_states);
		adapter = new ShippingStateAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Covers a null result, a null list and an empty list, and is shared by refreshList and the
	 * adapter.
	 */
	private boolean isListEmpty() {
		return shippingInfoList == null || shippingInfoList.shippingList == null
				|| shippingInfoList.shippingList.isEmpty();
	}

	private void refreshList() {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height is the entry count times the item height, so 4 entries at a 48px item height
		// give 192px and an empty result gives 0.
		params.height = isListEmpty() ? 0 : shippingInfoList.shippingList.size() * getResources()
				.getDimensionPixelSize(R.dimen.shipping_state_item_height);
		listView.setLayoutParams(params);
		listView.requestLayout();
		adapter.notifyDataSetChanged();
	}

	private void loadShippingInfo() {
		// Cancels any earlier request so only one is in flight.
		if (request != null) {
			request.cancel();
		}
		GetShippingInfoRequest.Input input = GetShippingInfoRequest.newInput();
		input.taoOrderSn = orderSn;
		request = new GetShippingInfoRequest(input, this, ShippingInfoList.class);
		
		startRequest(request, new RequestCallback<ShippingInfoList>() {
			
			@Override
			public void onFailure(BaseRequest request, int errorCode, String msg) {
				// A failure leaves any earlier shippingInfoList in place.
				ShippingActivity.this.request = null;
				Toast.makeText(context, TextUtils.isEmpty(msg) ? "请求失败" : msg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(BaseRequest request, ShippingInfoList result) {
				ShippingActivity.this.request = null;
				// A null result is accepted here, because isListEmpty treats it as empty.
				shippingInfoList = result;
				refreshList();
			}
		});
	}

	private class ShippingStateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return isListEmpty() ? 0 : shippingInfoList.shippingList.size();
		}

		@Override
		public Object getItem(int position) {
			// Called only for positions below getCount, so the list is known to be non-empty.
			return shippingInfoList.shippingList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows cache their two text views in a holder stored as the tag, and recycled rows
			// read it back.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.shipping_info_item, parent,
						false);
				holder = new ViewHolder();
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.txt_shipping_status_description);
				holder.timeView = (TextView) convertView.findViewById(R.id.txt_shipping_status_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ShippingInfo info = (ShippingInfo) getItem(position);
			// Both branches set the colours, because a recycled view would otherwise keep the
			// colour it had at its old position.
			if (position == 0) {
				holder.descriptionView.setTextColor(getResources().getColor(R.color.K1));
				holder.timeView.setTextColor(getResources().getColor(R.color.K1));
			} else {
				holder.descriptionView.setTextColor(getResources().getColor(R.color.gray));
				holder.timeView.setTextColor(getResources().getColor(R.color.gray));
			}
			holder.descriptionView.setText(info.description);
			holder.timeView.setText(info.creatTime);
			return convertView;
		}

		private class ViewHolder {
			public TextView descriptionView;
			public TextView timeView;
		}
	}
}
