/*
 * Shows the wallet screen with three rows: virtual account balance, coupon count and a card
 * balance, each filled from the center-info request. The coupon list comes in the launching intent
 * and is passed on when the coupon row is tapped; the other two rows open web pages from the
 * config's h5s links. The info loads in onCreate and again in every onResume. On destroy, a
 * center-info change broadcast tells listeners such as the member-center tab to refresh.
 */
package com.elvonia.mobile.business.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.data.CenterInfo;
import com.elvonia.mobile.data.CouponList;
import com.elvonia.mobile.intent.CouponListIntent;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.CenterInfoRequest;
import com.elvonia.widget.SimpleTextItem;
import com.ellatra.mobile.taocz.R;

public class MyWalletActivity extends LKTitleBarActivity implements View.OnClickListener {

	private static final int DEFAULT_COUPON_TYPE = 0;
	private SimpleTextItem virtualAccountItem;
	private SimpleTextItem couponItem;
	private SimpleTextItem taoCardItem;
	private CenterInfoRequest centerInfoRequest;
	private CenterInfo centerInfo;
	private CouponList coupons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mywallet_activity);
		// Read once, and later reloads do not change it, so the coupon row always passes the list
		// from the launching intent.
		coupons = (CouponList) new CouponListIntent(getIntent()).getCouponList();
		virtualAccountItem = (SimpleTextItem) findViewById(R.id.my_virtual_account);
		couponItem = (SimpleTextItem) findViewById(R.id.my_coupon);
		taoCardItem = (SimpleTextItem) findViewById(R.id.my_tao_card);
		setTitleText("账户余额");
		couponItem.setOnClickListener(this);
		taoCardItem.setOnClickListener(this);
		virtualAccountItem.setOnClickListener(this);
		// onResume runs right after onCreate, so on first open a second load starts, and the
		// cancel at the top of loadCenterInfo drops this one.
		loadCenterInfo();
	}

	private void loadCenterInfo() {
		if (centerInfoRequest != null) {
			centerInfoRequest.cancel();
		}
		CenterInfoRequest.Input input = new CenterInfoRequest.Input();
		centerInfoRequest = new CenterInfoRequest(this, input, CenterInfo.class);
		showLoading("加载中");
		startRequest(centerInfoRequest, new RequestCallback() {

			@Override
			public void onSuccess(BaseRequest request, Object obj) {
				centerInfo = (CenterInfo) obj;
				// Amounts get a yen sign and two spaces in front, so vcount 8 shows as "￥  8".
				virtualAccountItem.setSubTitle("￥  " + centerInfo.myAccount.vcount);
				couponItem.setSubTitle("" + centerInfo.myAccount.couponsNum);
				taoCardItem.setSubTitle("￥  " + centerInfo.myAccount.txkNum);
				hideLoading();
			}

			@Override
			public void onFailure(BaseRequest request, int reason, String msg) {
				hideLoading();
				// Only a null message falls back to the default text; an empty one is shown as it
				// is.
				showShortToast(msg == null ? "网络不给力" : msg);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCenterInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sent on every close, so the member-center tab reloads balances that may have changed
		// here.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.elvonia.merchant.centerinfo_change"));
	}

	@Override
	public void onClick(View v) {
		// Each case matches the id of one of the three rows that onCreate registered with this
		// listener.
		switch (v.getId()) {
		case R.id.my_virtual_account:
			// 虚拟财富
			String url = AppConfigManager.getInstance(getApplication()).getConfig().h5s.virtualAccount;
			startActivity(IntentFactory.webPage().setUrl(url).build());
			break;
		case R.id.my_tao_card:
			// 淘心卡
			url = AppConfigManager.getInstance(getApplication()).getConfig().h5s.taoXinCard;
			startActivity(IntentFactory.webPage().setUrl(url).build());
			break;
		case R.id.my_coupon:
			// 优惠券
			startActivity(IntentFactory.couponList(DEFAULT_COUPON_TYPE, coupons, 0).build());
			break;
		default:
			break;
		}
	}
}
