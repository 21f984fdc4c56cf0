/*
 * Builds the member-center tab. Its header switches between a login button and the user's name and
 * avatar, and it shows balance and coupon counts, an unpaid-order badge, and rows leading to
 * orders, addresses, wallet, coupons, account safety, settings and phone support. Data comes from
 * loadCenterInfo, which on success fills the views and then chains loadCoupons; the coupon
 * callbacks close the spinner the first request opened. One local broadcast receiver, registered
 * for four actions in onCreateView and unregistered in onDestroyView, reloads on profile, order
 * and login changes and resets the header on logout. Taps other than settings and support first
 * require a login token.
 */
package com.elvonia.mobile.business.membercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.CenterInfo;
import com.elvonia.mobile.data.CouponList;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.CenterInfoRequest;
import com.elvonia.mobile.request.CouponListRequest;
import com.mdx.mobile.widget.PullReloadView;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;

public class MyFragment extends LKBaseFragment implements View.OnClickListener {
	/**
	 * Sent as the type of the coupon request.
	 */
	private static final int couponTypeAll = 0;

	private PullReloadView pullReloadView;

	private LinearLayout addressLayout;
	private LinearLayout orderLayout;
	private LinearLayout giftLayout;
	private LinearLayout serviceLayout;
	private LinearLayout safetyLayout;
	private LinearLayout settingsLayout;
	private LinearLayout balanceLayout;
	private LinearLayout couponLayout;

	private TextView balanceView;
	private TextView couponCountView;

	private ImageView orderImage;
	private BadgeView orderBadge;
	private CenterInfoRequest centerInfoRequest;
	private CenterInfo centerInfo;
	private CouponListRequest couponRequest;
	private CouponList coupons;
	private Button loginButton;
	private ImageView avatarView;
	private TextView nameView;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (ScreenInfo.isLogin() && centerInfo == null) {
				loadCenterInfo();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_activity, container, false);
		initViews(view);

		// The same receiver is registered once per action. onReceive tells them apart by the
		// intent action, and the single unregister in onDestroyView removes all four
		// registrations.
		IntentFilter intentFilter = new IntentFilter("com.elvonia.merchant.centerinfo_change");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, intentFilter);
		intentFilter = new IntentFilter("com.elvonia.merchant.order_update");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, intentFilter);
		intentFilter = new IntentFilter("com.elvonia.usercenter.logout");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, intentFilter);
		intentFilter = new IntentFilter("com.elvonia.usercenter.login");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, intentFilter);
		return view;
	}

	private void initViews(View view) {

		// The badge is attached to the order icon and shows the unpaid-order count set in
		// loadCenterInfo.
		orderBadge = new BadgeView(getActivity());
		avatarView = (ImageView) view.findViewById(R.id.yourtouxiang);
		nameView = (TextView) view.findViewById(R.id.youname);
		balanceView = (TextView) view.findViewById(R.id.my_yue);
		couponCountView = (TextView) view.findViewById(R.id.my_yhj);
		orderImage = (ImageView) view.findViewById(R.id.act_order_image);
		loginButton = (Button) view.findViewById(R.id.login_btn);

		addressLayout = (LinearLayout) view.findViewById(R.id.act_address);
		orderLayout = (LinearLayout) view.findViewById(R.id.act_order);
		giftLayout = (LinearLayout) view.findViewById(R.id.act_gift);
		serviceLayout = (LinearLayout) view.findViewById(R.id.act_service);
		safetyLayout = (LinearLayout) view.findViewById(R.id.act_safety);
		settingsLayout = (LinearLayout) view.findViewById(R.id.act_set);
		balanceLayout = (LinearLayout) view.findViewById(R.id.rl_yu);
		couponLayout = (LinearLayout) view.findViewById(R.id.rl_you);

		balanceLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		safetyLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		orderBadge.setTargetView(orderImage);
		orderBadge.setBadgeGravity(1);
		orderBadge.setBadgeMargin(8, 0, 0, 0);
		orderBadge.setTextSize(8.5f);

		// The token decides the starting header: without one the login button shows; with one the
		// header keeps its layout until loadCenterInfo's success swaps the views.
		if (TextUtils.isEmpty(ScreenInfo.getLoginInfo().getToken())) {
			loginButton.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.GONE);
			nameView.setVisibility(View.GONE);
		} else {
			loadCenterInfo();
		}
	}

	private void loadCenterInfo() {
		// Cancels an older center-info request, so that a later reload, for example from a
		// broadcast, is the one that fills the views.
		if (centerInfoRequest != null) {
			centerInfoRequest.cancel();
		}
		CenterInfoRequest.Input input = new CenterInfoRequest.Input();
		centerInfoRequest = new CenterInfoRequest(getActivity(), input, CenterInfo.class);
		// onSuccess does not close this spinner; the callbacks of loadCoupons close it, and
		// onSuccess starts that load.
		showLoading("加载中");
		startRequest(centerInfoRequest, new RequestCallback() {

			@Override
			public void onSuccess(BaseRequest request, Object obj) {
				// A null result leaves the header as it is and skips the coupon load.
				if (obj != null) {
					loginButton.setVisibility(View.GONE);
					avatarView.setVisibility(View.VISIBLE);
					nameView.setVisibility(View.VISIBLE);
					centerInfo = (CenterInfo) obj;
					if (centerInfo.myInfo != null && !TextUtils.isEmpty(centerInfo.myInfo.userName)) {
						nameView.setText(centerInfo.myInfo.userName);
					}
					// The balance gets a yen sign in front, so vcount 12.5 shows as "￥12.5". The
					// counts become text by joining them to an empty string.
					balanceView.setText("￥" + centerInfo.myAccount.vcount);
					couponCountView.setText("" + centerInfo.myAccount.couponsNum);
					orderBadge.setText("" + centerInfo.myOrder.payNum);
					if (centerInfo.myInfo != null && !TextUtils.isEmpty(centerInfo.myInfo.phone)) {
						// The phone is saved to the session only when the server sent a non-empty
						// one.
						UserSession.getInstance(getActivity().getApplication()).savePhone(centerInfo.myInfo.phone);
					}
					// the older account-safety page reads the user from F.userInfo
					if (centerInfo.myInfo != null) {
						F.userInfo.setPhone(centerInfo.myInfo.phone).setHasPwd("" + centerInfo.myInfo.haspwd)
								.setUid(UserSession.getInstance(getActivity().getApplication()).getUid());
					}
					// Chained here so that coupons load only after the profile data has arrived.
					loadCoupons();
				}
			}

			@Override
			public void onFailure(BaseRequest request, int reason, String msg) {
				hideLoading();
				showTip(msg);
			}
		});
	}

	BroadcastReceiver accountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Profile change, order update and login all reload. Logout makes no server call and
			// instead restores the logged-out header with zero balance, coupons and badge.
			if ("com.elvonia.merchant.centerinfo_change".equals(intent.getAction()))
				loadCenterInfo();
			else if ("com.elvonia.merchant.order_update".equals(intent.getAction()))
				loadCenterInfo();
			else if ("com.elvonia.usercenter.login".equals(intent.getAction()))
				loadCenterInfo();
			else if ("com.elvonia.usercenter.logout".equals(intent.getAction())) {
				loginButton.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.GONE);
				nameView.setVisibility(View.GONE);
				balanceView.setText("￥0");
				couponCountView.setText("0");
				orderBadge.setBadgeCount(0);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Settings and customer service are tested before the token, so both work without login;
		// the dialer opens only when the config has a support phone.
		if (v == settingsLayout) {
			startActivity(IntentFactory.settings().build());
		} else if (v == serviceLayout) {
			Uri telNumberUri;
			if (AppConfigManager.getInstance(getActivity().getApplication()).getConfig().customPhone != null) {
				telNumberUri = Uri.parse("tel:"
						+ AppConfigManager.getInstance(getActivity().getApplication()).getConfig().customPhone);
				Intent intent = new Intent(Intent.ACTION_DIAL, telNumberUri);
				startActivity(intent);
			}
		}
		// 点击客服启动拨号界面，没登陆也能拨打
		else if (TextUtils.isEmpty(ScreenInfo.getLoginInfo().getToken())) {
			ScreenInfo.login(getActivity(), new ScreenInfo.LoginCallback() {
				@Override
				public void onLoginSuccess() {
					loadCenterInfo();
				}

				@Override
				public void onLoginFailed() {
					showToast("登录失败");
				}
			});
		} else if (v == orderLayout) {
			// Opens the order list with tab 1 preselected.
			startActivity(IntentFactory.order().setTab(1).build());
		} else if (v == safetyLayout) {
			/* 未登录不跳转 */
			if (centerInfo != null && centerInfo.myInfo != null) {
				startActivity(IntentFactory.safeAndAccount().setParams(centerInfo.myInfo.phone,
						"" + centerInfo.myInfo.haspwd).build());
			}
		} else if (v == addressLayout) {
			/* 未登录不跳转 */
			startActivity(IntentFactory.manageAddress().build());
		} else if (v == giftLayout) {
			showTip("敬请期待！");
		} else if (v == balanceLayout) {
			/* 未登录不跳转 */
			startActivity(IntentFactory.myWallet(null).build());
		} else if (v == couponLayout) {
			/* 未登录不跳转 */
			String url = AppConfigManager.getInstance(getActivity().getApplication()).getConfig().h5s.myCoupon;
			startActivity(IntentFactory.webPage().setUrl(url).build());
		}
	}

	/**
	 * Stores the result in coupons and closes the spinner that loadCenterInfo opened, whatever the
	 * outcome.
	 */
	private void loadCoupons() {
		if (couponRequest != null)
			couponRequest.cancel();
		CouponListRequest.Input input = CouponListRequest.newInput();
		input.type = couponTypeAll;
		couponRequest = new CouponListRequest(input, getActivity(), CouponList.class);
		startRequest(couponRequest, new RequestCallback<CouponList>() {
			@Override
			public void onSuccess(BaseRequest request, CouponList result) {
				hideLoading();
				couponRequest = null;
				coupons = result;
			}

			@Override
			public void onFailure(BaseRequest request, int reason, String msg) {
				hideLoading();
				couponRequest = null;
				showToast(TextUtils.isEmpty(msg) ? "网络不给力" : msg);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registrations in onCreateView, so a recreated view registers the receiver
		// once again.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountReceiver);
	}

}
