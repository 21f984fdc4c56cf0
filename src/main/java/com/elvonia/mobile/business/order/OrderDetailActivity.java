/*
 * Shows one order's details: shipping status, consignee, order numbers, times, amounts, invoice,
 * arrival code and the goods list. onCreate uses an Order parcelled in the intent or, failing
 * that, loads it by id through OrderDetailRequest. Both paths end in showOrder, which fills the
 * views and refreshes the goods list. All non-goods fields sit in a header view added to
 * goodsListView, so list positions are one ahead of order.goodsList. The order field is shared by
 * showOrder, GoodsAdapter, the item-click handler and the shipping-info click.
 */
package com.elvonia.mobile.business.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.image.ImageConfig;
import com.elvonia.log.Logger;
import com.elvonia.net.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.ShareHelper;
import com.elvonia.mobile.data.Order;
import com.elvonia.mobile.data.Share;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.OrderDetailIntent;
import com.elvonia.mobile.request.OrderDetailRequest;
import com.elvonia.mobile.widget.LKNetworkImageView;
import com.elvonia.mobile.widget.ShareView;
import com.ellatra.mobile.taocz.R;

import java.text.DecimalFormat;

public class OrderDetailActivity extends LKTitleBarActivity implements View.OnClickListener{
	private ViewGroup shippingInfoLayout;
	private LinearLayout remarkLayout;
	private LinearLayout invoiceLayout;
	private LinearLayout arrivalCodeLayout;
	private TextView shippingDescView;
	private TextView shippingUpdatedView;
	private TextView receivingTimeView;
	private TextView remarkView;
	private TextView personNameView;
	private TextView addressView;
	private TextView phoneView;
	private TextView orderSnView;
	private TextView statusView;
	private TextView receivingCodeView;
	private TextView orderTimeView;
	private TextView shipTimeView;
	private TextView discountView;
	private TextView postageView;
	private TextView paymentTypeView;
	private TextView invoiceView;
	private ListView goodsListView;
	private GoodsAdapter goodsAdapter;
	private TextView totalPriceView;
	/**
	 * Set by showOrder to totalPrice minus discount.
	 */
	private Double totalPrice;
	private OrderDetailRequest request;
	private Context context;
	private Order order;
	OrderDetailIntent orderParams;
	private ShareView shareView;
	private Share share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderParams = new OrderDetailIntent(getIntent());
		order=orderParams.getOrder();
		share = orderParams.getShare();
		// Needs a parcelled order or an order id. With neither, the screen finishes. With only an
		// id, the order is loaded first and then filled in by showOrder.
		if (order == null &&
				TextUtils.isEmpty(orderParams.getOrderId())) {
			Logger.e("Start OrderDetailActivity without neither order id nor order parcelable.");
			finish();
		}else {
			context = this;
			setContentView(R.layout.order_detail);
			initViews();
			if(order!=null){
				showOrder();
			}else {
				loadOrder();
			}
		}
	}
	private void loadOrder() {
		OrderDetailRequest.Input input = new OrderDetailRequest.Input();
		input.orderSnMain = orderParams.getOrderId();
		request = new OrderDetailRequest(input, this, Order.class);
		// On success the loaded order replaces the field and the views are filled. On failure only
		// the message is shown and the views keep their layout defaults.
		startRequest(request, new RequestCallback<Order>() {
			@Override
			public void onSuccess(BaseRequest request, Order result) {
				order = result;
				showOrder();
			}

			@Override
			public void onFailure(BaseRequest request, int errorCode, String msg) {
				showLongToast(msg);
			}
		});
	}
	private void initViews() {
		getTitleBar().setTitle("订单详情");
		goodsListView = (ListView) findViewById(R.id.list_all_goods);
		
		shareView = (ShareView) findViewById(R.id.order_share_btn);
		shareView.setParentView(goodsListView);
		shareView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// A tap is ignored when the intent carried no share data. showOrder also
				// hides the button in that case.
				if (share != null) {
					ShareHelper.share(OrderDetailActivity.this, share.title, share.content, share.icon, share.url, 1);
				}
			}
		});
		
		// Inflated without a parent and added as a non-selectable header, so it scrolls with the
		// goods rows; every view below is looked up inside it, not in the activity layout.
		View headerView = LayoutInflater.from(this).inflate(R.layout.order_detail_without_goods, null);
		goodsListView.addHeaderView(headerView, null, false);
		shippingDescView = (TextView) headerView.findViewById(R.id.txt_shipping_description);
		shippingUpdatedView = (TextView) headerView.findViewById(R.id.txt_shipping_updated_time);
		receivingTimeView = (TextView) headerView.findViewById(R.id.txt_receiving_time);
		remarkView = (TextView) headerView.findViewById(R.id.txt_remark);
		orderSnView = (TextView) headerView.findViewById(R.id.txt_order_sn);
		statusView = (TextView) headerView.findViewById(R.id.txt_order_status);
		receivingCodeView = (TextView) headerView.findViewById(R.id.txt_receiving_code);
		orderTimeView = (TextView) headerView.findViewById(R.id.txt_order_time);
		shipTimeView = (TextView) headerView.findViewById(R.id.txt_shipping_time);
		discountView = (TextView) headerView.findViewById(R.id.txt_discount_amount);
		postageView = (TextView) headerView.findViewById(R.id.txt_postage);
		paymentTypeView = (TextView) headerView.findViewById(R.id.txt_payment_type);
		invoiceView = (TextView) headerView.findViewById(R.id.txt_invoice_info);
		remarkLayout = (LinearLayout) headerView.findViewById(R.id.linear_remark);
		invoiceLayout = (LinearLayout) headerView.findViewById(R.id.linear_invoice);
		
		goodsAdapter = new GoodsAdapter();
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		goodsListView.setAdapter(goodsAdapter);
		
		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// position 0 is the list header
				if(position>0){
					// An area id of "-1" blocks opening goods details for every row.
					if(ScreenInfo.getAreaId().equals("-1")){
						showLongToast("该商品不在当前配送区域，无法查看详情");
					}else{
						// position-1 maps the list row back to goodsList; e.g. the first goods row
						// has position 1 and reads goodsList.get(0).
						Intent intent=IntentFactory.goodsDetail(order.goodsList.get(position-1).goodsId
								, order.goodsList.get(position-1).specId)
								.build();
						startActivity(intent);
					}
				}
				
			}
			
		});
		
		shippingInfoLayout = (ViewGroup) headerView.findViewById(R.id.parent_shipping_info);
		// Handled by the activity's own onClick through the view id.
		shippingInfoLayout.setOnClickListener(this);
		
		totalPriceView = (TextView) headerView.findViewById(R.id.txt_total_price);
		
		arrivalCodeLayout = (LinearLayout) headerView.findViewById(R.id.mLinearLayoutArrivalCode);
		
		personNameView=(TextView)headerView.findViewById(R.id.order_txt_person_name);
		phoneView=(TextView)headerView.findViewById(R.id.order_txt_phone_number);
		addressView=(TextView)headerView.findViewById(R.id.order_txt_address);
	}
	private void showOrder() {
		// Shipping views are set only when shippingmsg exists. An empty description shows a
		// not-yet-shipped placeholder, and an empty creation time clears the time text.
		if (order.shippingmsg != null) {
			shippingDescView.setText(TextUtils.isEmpty(order.shippingmsg.description) ? "宝贝还没有配送喔！" : order.shippingmsg.description);
			shippingUpdatedView.setText(TextUtils.isEmpty(order.shippingmsg.creatTime) ? "" : order.shippingmsg.creatTime);
		}
		
		if (share==null) {
			shareView.setVisibility(View.GONE);
		}else {
			shareView.setVisibility(View.VISIBLE);
		}
	
		// An empty shipping value shows a to-be-determined placeholder.
		if (!TextUtils.isEmpty(order.base.shipping)) {
			receivingTimeView.setText(order.base.shipping);
		}else {
			receivingTimeView.setText("待定");
		}
		personNameView.setText(order.extmMsg.consignee);
		addressView.setText(order.extmMsg.address);
		phoneView.setText(order.extmMsg.phoneMob);
		
		if (!TextUtils.isEmpty(order.base.postscript)) {
			remarkLayout.setVisibility(View.VISIBLE);
			remarkView.setText(order.base.postscript);
		}else {
			remarkLayout.setVisibility(View.GONE);
		}
		// isOrder "1" shows orderSnMain; any other value, null included, shows taoOrderSn.
		if("1".equals(order.base.isOrder)){
			orderSnView.setText(order.base.orderSnMain);
		}else{
			orderSnView.setText(order.base.taoOrderSn);
		}
		statusView.setText(order.base.state);
		orderTimeView.setText(order.base.addTime);
		shipTimeView.setText(order.base.shipTime);
		discountView.setText("￥"+order.base.discount);
		postageView.setText("￥"+order.base.shippingFee);
		paymentTypeView.setText(order.base.payType);
		if (!TextUtils.isEmpty(order.base.invoiceHeader)) {
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceView.setText(order.base.invoiceHeader);
		}else {
			invoiceLayout.setVisibility(View.GONE);
			
		}

		// The total is the totalPrice string parsed as a double minus the discount, formatted with
		// at most one decimal. E.g. "25.50" with a discount of 3 gives 22.5, shown as ￥22.5. A
		// non-numeric string makes Double.valueOf throw NumberFormatException.
		if(order.base!=null && !TextUtils.isEmpty(order.base.totalPrice)){
			totalPrice=Double.valueOf(order.base.totalPrice)-order.base.discount;
			DecimalFormat df=new DecimalFormat("0.#");
    		// Double.MIN_VALUE is the smallest positive double, so a zero or negative result shows
    		// ￥0.
    		if(totalPrice>Double.MIN_VALUE){
    			totalPriceView.setText("￥"+df.format(totalPrice));
    		}else{
    			totalPriceView.setText("￥0");
    		}
		}else{
			// Reached when totalPrice is empty. The raw value is shown with a note that discounts
			// are not included.
			totalPriceView.setText("￥"+order.base.totalPrice+"(不含优惠金额)");
		}
		
		// The arrival code row is only ever shown here, never hidden. It is skipped when the code
		// is absent, "" or the text "null".
		if (!TextUtils.isEmpty(order.base.arrivalCode) && !"null".equals(order.base.arrivalCode)) {
			arrivalCodeLayout.setVisibility(View.VISIBLE);
			receivingCodeView.setText(order.base.arrivalCode+"(凭收货码进行收货哦！)");
		}
		// Redraws the rows now that order is set, since getCount reads order.goodsList directly.
		goodsAdapter.notifyDataSetChanged();
	}
	private class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero until an order with a goods list is present, so before loading the list shows
			// only the header.
			return order != null && order.goodsList != null ? order.goodsList.size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return order.goodsList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
				// A recycled row brings its holder in the tag, so only new rows inflate
				// order_goods_item and look up their child views.
				GoodsViewHolder vh = null;
				if (arg1 == null) {
					arg1 = LayoutInflater.from(context).inflate(R.layout.order_goods_item, arg2, false);
					vh = new GoodsViewHolder();
					vh.countView = (TextView) arg1.findViewById(R.id.txt_goods_count);
					vh.goodsIcon = (LKNetworkImageView) arg1.findViewById(R.id.net_img_goods_icon);
					vh.priceView = (TextView) arg1.findViewById(R.id.txt_goods_price);
					vh.titleView = (TextView) arg1.findViewById(R.id.txt_goods_title);
					arg1.setTag(vh);
				} else {
					vh = (GoodsViewHolder) arg1.getTag();
				}
				Order.Goods goodobj = (Order.Goods) getItem(arg0);
				vh.countView.setText("x" + goodobj.quantity);
				vh.titleView.setText(goodobj.goodsName);
				vh.priceView.setText("￥" + goodobj.pricePurchase);
				vh.goodsIcon.setImageUrl(goodobj.goodsImage, ImageConfig.getImageLoader(getApplication()));
			return arg1;
		}
		private class GoodsViewHolder {
			public LKNetworkImageView goodsIcon;
			public TextView titleView;
			public TextView priceView;
			public TextView countView;
		}
	}
	@Override
	public void onClick(View v) {
		
		// In the shown code, shippingInfoLayout is the only view that registers this listener.
		switch (v.getId()) {
		case R.id.parent_shipping_info:
			// Taps before the order has loaded are ignored.
			if (order == null) break;
			// A null shippingmsg or a description exactly equal to "" shows a toast. Any other
			// case opens the shipping-detail screen by taoOrderSn, whatever isOrder is.
			if (order.shippingmsg == null || "".equals(order.shippingmsg.description)) {
				Toast.makeText(context, "暂无物流信息", Toast.LENGTH_SHORT).show();
			}else{
				Intent detailIntent=IntentFactory.shippingDetail()
						.setOrderSn(order.base.taoOrderSn)
						.build();
				startActivity(detailIntent);
			}
			break;
		
		 default:
			break;
		}
	}
}
