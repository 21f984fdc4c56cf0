/*
 * Shows a paged list of one type of order, loading each page only when the list's trailing row is
 * drawn. The fields orders, pageNo, noMoreData and errorMessage together decide what the adapter
 * shows: one row per order, then at most one trailing row that is a loading, error or empty view.
 * Each successful load appends its orders and advances pageNo, while a failure stores a message,
 * and both refresh the adapter. A confirmed cancel sends a local broadcast, and the receiver that
 * lives from onCreate to onDestroy resets paging and reloads from page one.
 */
package com.elvonia.mobile.business.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.mobile.common.EmptyStateAdapter;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.ShareHelper;
import com.elvonia.mobile.data.Order;
import com.elvonia.mobile.data.OrderList;
import com.elvonia.mobile.data.Share;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.CancelOrderRequest;
import com.elvonia.mobile.request.OrderListRequest;
import com.elvonia.mobile.widget.OrderItem;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;

public class OrderFragment extends LKBaseFragment implements
		OrderItem.OrderActionListener {
	
	private static final int ORDER_VERSION = 2015052609;

	/**
	 * Sent as the request flag; it is restored from saved state so a recreated fragment keeps
	 * listing the same kind of orders.
	 */
	private int orderType;
	private OrderListAdapter adapter;

	/**
	 * Next page to request; it starts at 1 and is advanced after every successful load.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Set once a page comes back null or empty, after which no trailing loading row is added.
	 */
	private boolean noMoreData = false;
	private ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * Non-null only while a list request is in flight, because both callbacks clear it.
	 */
	private OrderListRequest orderListRequest;
	private CancelOrderRequest cancelRequest;
	/**
	 * A non-empty value turns the trailing row from loading into error, and a retry or reset
	 * clears it again.
	 */
	private String errorMessage;
	private int retryCount;
	private ListView listView;
	private BroadcastReceiver orderUpdateReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the value comes from the arguments, so they must be set before the
		// fragment is created.
		if (savedInstanceState != null) {
			orderType = savedInstanceState.getInt("order_type");
		} else {
			Bundle arg = getArguments();
			orderType = arg.getInt("order_type");
		}
		// Paired with the unregister in onDestroy, so the reload broadcast is heard for the whole
		// fragment lifetime.
		this.registerOrderReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterOrderReceiver();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("order_type", orderType);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview_common, container, false);
		listView = (ListView) view.findViewById(R.id.listview);
		adapter = new OrderListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes straight into orders, which works because isEnabled lets
				// only order rows be clicked.
				Order order = orders.get(position);

				if (order.share != null) {
					// 订单带有分享信息
					Intent i = IntentFactory.orderDetail().withOrder(order).withShare(order.share).build();
					startActivity(i);
				} else {
					Intent i = IntentFactory.orderDetail().withOrder(order).build();
					startActivity(i);
				}
			}
		});
		return view;
	}

	class OrderListAdapter extends EmptyStateAdapter {

		@Override
		public int getCount() {
			// 没有订单且已无更多数据时显示一个空状态项
			int count = 1;
			if (orders.size() != 0 || !noMoreData) {
				count = orders.size() + (noMoreData ? 0 : 1);
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns a state marker rather than an order, and any position past the orders is the
			// single trailing row.
			Object state = null;
			if (position < orders.size()) {
				state = stateItem;
			} else if (orders.size() == 0 && noMoreData) {
				state = stateEmpty;
			} else if (TextUtils.isEmpty(errorMessage)) {
				state = stateLoading;
			} else {
				state = stateError;
			}
			return state;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Object state = getItem(position);
			if (state == stateItem) {
				OrderItem orderItem;
				// The list mixes order rows with state views, so a recycled view is reused only if
				// it is an OrderItem.
				if (convertView == null || !(convertView instanceof OrderItem)) {
					LayoutInflater inflater = getActivity().getLayoutInflater();
					orderItem = (OrderItem) inflater.inflate(R.layout.item_order_layout, parent, false);
				} else {
					orderItem = (OrderItem) convertView;
				}
				orderItem.setOrderActionListener(OrderFragment.this);
				orderItem.bindOrder(orders.get(position));
				view = orders.get(position) == null ? null : orderItem;
			} else if (state == stateLoading) {
				// Drawing the loading row is what requests the next page. A redraw restarts the
				// request, because loadOrders cancels the pending one.
				loadOrders(pageNo);
				view = createLoadingView(parent, "正在获取订单...");
			} else if (state == stateEmpty) {
				view = createEmptyView(parent, "抱歉亲，您暂时没有订单哟!", R.drawable.icon_list, "去逛逛", new OnActionClickListener() {
					
					@Override
					public void onActionClick() {
						openHome();
					}
				});
			} else if (state == stateError) {
				view = createErrorView(parent, errorMessage, new OnRetryClickListener() {
					
					@Override
					public void onRetryClick() {
						// Clearing the error makes the trailing row a loading row again, and the
						// redraw then calls loadOrders.
						errorMessage = null;
						OrderFragment.this.adapter.notifyDataSetChanged();
					}
				});
			}
			return view;
		}

		@Override
		public boolean isEnabled(int position) {
			return getItem(position) == stateItem;
		}
	}

	@Override
	public void confirmCancel(final String orderTitle, final String orderSn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("确认取消订单").setNegativeButton("取消", null).setPositiveButton(
				"确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button has no listener, so it only closes the dialog.
						cancelOrder(orderSn);
					}
				}).show();
	}

	@Override
	public void openShippingFromCallback(String callbackUrl, String orderSn) {
		// 跳转到物流页面
		openShipping(orderSn);
	}

	@Override
	public void shareOrder(Share share) {
		// 分享订单
		if (share != null) {
			ShareHelper.share(getActivity(), share.title, share.content, share.icon, share.url, 1);
		}
	}

	private void loadOrders(int page) {
		// Keeps at most one list request running.
		if (orderListRequest != null) {
			orderListRequest.cancel();
		}
		OrderListRequest.Input input = new OrderListRequest.Input();
			input.page_per = pageSize;
			input.page = pageNo;
			input.flag = orderType;
		orderListRequest = new OrderListRequest(getActivity(),
				input, OrderList.class);
		
		startRequest(orderListRequest, new RequestCallback<OrderList>() {
		    @Override
		    public void onSuccess(BaseRequest request, OrderList result) {
			    // Clearing the reference marks that no list request is in flight.
			    orderListRequest = null;
			    // Advances on every success, including an empty page.
			    pageNo++;
			    // If orders arrive they are appended. A null or empty list marks the end instead,
			    // so the adapter drops the trailing row, or shows the empty row when no orders
			    // were ever loaded.
			    if (result.orderList != null && result.orderList.size() > 0) {
				    orders.addAll(result.orderList);
				    if (result.orderList.size() == 0) {
					    noMoreData = true;
				    }
			    } else {
				    noMoreData = true;
		    	}
			    adapter.notifyDataSetChanged();
		    }
		    
		    @Override
		    public void onFailure(BaseRequest request, int errorCode, String msg) {
			    orderListRequest = null;
			    // The fallback keeps errorMessage non-empty, so getItem picks the error row
			    // instead of a loading row that would fire the request again.
			    errorMessage = TextUtils.isEmpty(msg) ? "网络请求出错" : msg;
			    adapter.notifyDataSetChanged();
		    }
	    });
	}

	/**
	 * Returns to the state before the first load, and the caller must still refresh the adapter
	 * and start a load.
	 */
	private void resetPaging() {
		pageNo = 1;
		noMoreData = false;
		orders.clear();
		errorMessage = null;
	}

	private void openShipping(String orderSn) {
		Intent i = IntentFactory.shipping(orderSn).build();
		startActivity(i);
	}

	private void openHome() {
		Intent i = IntentFactory.main(0).build();
		startActivity(i);
		// Finishing the host activity means Back does not return to this list.
		getActivity().finish();
	}

	private void cancelOrder(String orderSn) {
		if (cancelRequest != null) {
			cancelRequest.cancel();
		}
		CancelOrderRequest.Input input = new CancelOrderRequest.Input();
		// The order number must be numeric, or parseLong throws NumberFormatException.
		input.orderSnMain = Long.parseLong(orderSn);
		cancelRequest = new CancelOrderRequest(input,
				getActivity(), String.class);
		// The loading indicator is dismissed in both callbacks.
		showLoading("加载中");
		startRequest(cancelRequest, new RequestCallback<String>() {
			
			@Override
			public void onSuccess(BaseRequest request, String result) {
				dismissLoading();
				showToast(result);
				// The list is not edited in place; the broadcast makes every registered receiver,
				// this one included, reload.
				sendOrderUpdateBroadcast();
			}

			@Override
			public void onFailure(BaseRequest request, int errorCode,  String msg) {
				dismissLoading();
				showToast(TextUtils.isEmpty(msg) ? "网络错误，请稍后重试" : msg);
			}
		});
	}

	private void sendOrderUpdateBroadcast() {
		// This action string must match the filter and the check in the receiver.
		Intent i = new Intent("com.elvonia.merchant.order_update");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
	}

	private void registerOrderReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.elvonia.merchant.order_update");
		orderUpdateReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.elvonia.merchant.order_update".equals(action)) {
					resetPaging();
					// The refresh clears the stale rows at once, before the first page of the new
					// load arrives.
					adapter.notifyDataSetChanged();
					loadOrders(pageNo);
				}
			}
		};
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderUpdateReceiver, intentFilter);
	}
	
	private void unregisterOrderReceiver() {
		// Removes the receiver registered in onCreate.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderUpdateReceiver);
	}
}
