/*
 * Drives the member-center screen: profile header, balance, order-status shortcuts with count
 * badges, account and withdraw amounts, and links to service, settings and about pages. initViews
 * binds every view, makes this fragment the click listener for each clickable row, attaches the
 * badges, then either shows the logged-out look or calls loadCenterInfo. loadCenterInfo is the
 * only path that fills the screen from the server. It runs again when the fragment becomes visible
 * or unhidden while logged in, after a login started from a tap, and on local broadcasts for info
 * change, order update and login. A logout broadcast resets the header and amounts in place,
 * without a request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.mobile.common.AppConfigManager;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.request.GetCenterInfoRequset;
import com.elvonia.mobile.widget.TczNetworkImageView;
import com.ellatra.mobile.taocz.R;

public class LkqsMyFragment extends LKBaseFragment implements View.OnClickListener
{

    private ImageView           telImage;
    private TczNetworkImageView headImage;
    private TextView            nameText;
    private ImageView           headMoreImage;

    private ImageView           walletImage;
    private RelativeLayout      walletLayout;

    private ImageView           aboutUsImage, aboutUsMoreImage;
    private RelativeLayout      aboutUsLayout;

    private ImageView           serviceImage;
    private ImageView           serviceMoreImage;
    private RelativeLayout      serviceLayout;

    private ImageView           settingsImage;
    private ImageView           settingsMoreImage;
    private RelativeLayout      settingsLayout;

    private LinearLayout        pendingPayLayout, pendingPayWrapLayout;
    private LinearLayout        pendingStaffLayout;
    private LinearLayout        pendingPickupLayout;
    private LinearLayout        pendingReceiveLayout, pendingReceiveWrapLayout;
    private RelativeLayout      orderLayout;
    private RelativeLayout      orderWrapLayout;
    private RelativeLayout      headLayout;
    private RelativeLayout      aboutUsAltLayout;
    private ImageView           virtualAccountImage;
    private TextView            virtualAccountText;
    private ImageView           withdrawImage;
    private TextView            withdrawText;
    private LinearLayout        virtualAccountLayout;
    private LinearLayout        withdrawLayout;

    /**
     * The request in flight, or null. loadCenterInfo cancels it before sending a new one, and both
     * callbacks set it back to null.
     */
    private GetCenterInfoRequset centerInfoRequest;
    /**
     * Shows a fixed prefix followed by vcount after each successful load. Cleared to empty text on
     * logout.
     */
    private TextView            balanceText;

    /**
     * One set per instance. Each initViews replaces them with badges bound to the newest view.
     */
    BadgeView                   badgePendingPay, badgePendingStaff, badgePendingPickup, badgeCompleted;
    BadgeView                   badgePendingPayWrap, badgeCompletedWrap;

    /**
     * Null until the first successful load. While it is null, taps on the account and withdraw
     * rows do nothing. Logout does not clear it.
     */
    GetCenterInfoRequset.Response centerInfo;

    /**
     * Fires when a pager host changes this page's visibility. It reloads only when the page is
     * becoming visible and a user is logged in.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && UserSession.isLoggedIn())
        {
            loadCenterInfo();
        }
    }

    /**
     * Covers hosts that show or hide the fragment through transactions. It reloads when the
     * fragment is shown again and a user is logged in.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden && UserSession.isLoggedIn())
        {
            loadCenterInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lkqs_my_fragment, container, false);
        initViews(view);
        // One receiver is registered for four actions, and onReceive tells them apart by action
        // string.
        IntentFilter iFilter = new IntentFilter("com.elvonia.merchant.centerinfo_change");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, iFilter);

        IntentFilter iFilter1 = new IntentFilter("com.elvonia.merchant.order_update");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, iFilter1);

        IntentFilter iFilter2 = new IntentFilter("com.elvonia.usercenter.logout");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, iFilter2);

        IntentFilter iFilter3 = new IntentFilter("com.elvonia.usercenter.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, iFilter3);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Unregistering a receiver drops it from every filter it was registered with, so none of
        // the four actions reach the views once they are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

    private void initViews(View view)
    {
        balanceText = (TextView) view.findViewById(R.id.vcount);

        headImage = (TczNetworkImageView) view.findViewById(R.id.my_head_img);
        nameText = (TextView) view.findViewById(R.id.my_head_name);
        headMoreImage = (ImageView) view.findViewById(R.id.my_head_more);
        orderLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_order);
        orderWrapLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_order_wr);
        telImage = (ImageView) view.findViewById(R.id.tel_image);
        headLayout = (RelativeLayout) view.findViewById(R.id.my_head_layout);

        pendingPayWrapLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dfk_wr);
        pendingReceiveWrapLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dsh_wr);

        // The wrap rows form a second order group, which clicks route to the wrapped order list
        // instead of the normal one.
        pendingPayWrapLayout.setOnClickListener(this);
        pendingReceiveWrapLayout.setOnClickListener(this);

        pendingPayLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dfk);
        pendingStaffLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dct);
        pendingPickupLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dfh);
        pendingReceiveLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_dsh);

        serviceLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_kefu);
        serviceImage = (ImageView) view.findViewById(R.id.kefu_img);
        serviceMoreImage = (ImageView) view.findViewById(R.id.kefu_more);

        settingsLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_set);
        settingsImage = (ImageView) view.findViewById(R.id.set_img);
        settingsMoreImage = (ImageView) view.findViewById(R.id.set_more);

        aboutUsLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_us);
        aboutUsImage = (ImageView) view.findViewById(R.id.us_img);
        aboutUsMoreImage = (ImageView) view.findViewById(R.id.us_more);

        walletLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_wallet);
        walletImage = (ImageView) view.findViewById(R.id.wallet_image);

        virtualAccountLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_xnzh);
        virtualAccountImage = (ImageView) view.findViewById(R.id.xnzh_img);
        virtualAccountText = (TextView) view.findViewById(R.id.xnzh_text);

        withdrawLayout = (LinearLayout) view.findViewById(R.id.lkqs_my_txk);
        withdrawImage = (ImageView) view.findViewById(R.id.txk_img);
        withdrawText = (TextView) view.findViewById(R.id.txk_text);

        aboutUsAltLayout = (RelativeLayout) view.findViewById(R.id.lkqs_my_us1);

        aboutUsAltLayout.setOnClickListener(this);
        virtualAccountLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);

        pendingPayLayout.setOnClickListener(this);
        pendingStaffLayout.setOnClickListener(this);
        pendingPickupLayout.setOnClickListener(this);
        pendingReceiveLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);

        orderLayout.setOnClickListener(this);
        orderWrapLayout.setOnClickListener(this);

        // Each badge is built with the activity context and pinned to its status icon by
        // bindBadge. Counts are filled in later by loadCenterInfo.
        badgePendingPay = new BadgeView(getActivity());
        bindBadge(badgePendingPay, (ImageView) view.findViewById(R.id.dfk_img));

        badgePendingStaff = new BadgeView(getActivity());
        bindBadge(badgePendingStaff, (ImageView) view.findViewById(R.id.dct_img));

        badgePendingPickup = new BadgeView(getActivity());
        bindBadge(badgePendingPickup, (ImageView) view.findViewById(R.id.dqh_img));

        badgeCompleted = new BadgeView(getActivity());
        bindBadge(badgeCompleted, (ImageView) view.findViewById(R.id.ywc_img));

        badgePendingPayWrap = new BadgeView(getActivity());
        bindBadge(badgePendingPayWrap, (ImageView) view.findViewById(R.id.dfk_img_wr));

        badgeCompletedWrap = new BadgeView(getActivity());
        bindBadge(badgeCompletedWrap, (ImageView) view.findViewById(R.id.ywc_img_wr));

        headLayout.setOnClickListener(this);
        // Logged out: default avatar, placeholder name and hidden arrow, with no request sent.
        // Logged in: loadCenterInfo fills these from the server.
        if (!UserSession.isLoggedIn())
        {
            headImage.setDefaultImgNull(R.drawable.default_touxiang);
            nameText.setText("未登录");
            headMoreImage.setVisibility(View.GONE);
        }
        else
        {
            loadCenterInfo();
        }
    }

    /**
     * Applies one shared style to each badge (target icon, text size, gravity, left margin), so
     * all badges look the same.
     */
    private void bindBadge(BadgeView badgeCommon, ImageView dsh)
    {
        badgeCommon.setTargetView(dsh);
        badgeCommon.setTextSize(6.5f);
        badgeCommon.setBadgeGravity(1);
        badgeCommon.setBadgeMargin(11, 0, 0, 0);
    }

    /**
     * Dispatch by view identity. Service, settings and about work without a session. Any other row
     * tapped while logged out starts login instead. On success that login reloads the center info
     * but does not open the tapped target.
     */
    @Override
    public void onClick(View v)
    {
        if (v == serviceLayout)
        {
            // Dials only when a customer phone is configured. ACTION_DIAL opens the dialer with
            // the number filled in; it does not place the call.
            if (AppConfigManager.getInstance(getActivity().getApplication()).getConfig().aboutUs.customerPhone != null)
            {
                Uri telUri = Uri.parse("tel:"
                                + AppConfigManager.getInstance(getActivity().getApplication()).getConfig().aboutUs.customerPhone);
                Intent telIntent = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(telIntent);
            }
        }
        else if (v == settingsLayout)
        {
            startActivity(PageRouter.settingsPage().toIntent());
        }
        else if (v == aboutUsLayout)
        {
            startActivity(PageRouter.aboutUsPage().toIntent());
        }
        else if (!UserSession.isLoggedIn())
        {
            UserSession.login(getActivity(), new UserSession.LoginCallback()
            {
                @Override
                public void onLoginSuccess()
                {
                    loadCenterInfo();
                }

                @Override
                public void onLoginFailure()
                {
                    showToast("登录失败");
                }
            });
        }
        else if (v == orderLayout)
        {
            // The order row and the four pending rows map in order to tabs 0 to 4: all, pay,
            // staff, pickup, receive.
            startActivity(PageRouter.orderListPage().tab(0).toIntent());
        }
        else if (v == pendingPayLayout)
        {
            startActivity(PageRouter.orderListPage().tab(1).toIntent());
        }
        else if (v == pendingStaffLayout)
        {
            startActivity(PageRouter.orderListPage().tab(2).toIntent());
        }
        else if (v == pendingPickupLayout)
        {
            startActivity(PageRouter.orderListPage().tab(3).toIntent());
        }
        else if (v == pendingReceiveLayout)
        {
            startActivity(PageRouter.orderListPage().tab(4).toIntent());
        }
        else if (v == headLayout)
        {
            startActivity(PageRouter.profilePage().toIntent());
        }
        else if (v == virtualAccountLayout)
        {
            // The account and withdraw rows open the same txk_url page. Each needs a loaded
            // centerInfo and a non-empty url, otherwise the tap is ignored.
            if (centerInfo != null)
            {
                if (!TextUtils.isEmpty(centerInfo.txk_url) )
                {
                    startActivity(PageRouter.webPage().url(centerInfo.txk_url).toIntent());
                }
            }
        }
        else if(v == withdrawLayout){
            if (centerInfo != null)
            {
                if (!TextUtils.isEmpty(centerInfo.txk_url) )
                {
                    startActivity(PageRouter.webPage().url(centerInfo.txk_url).toIntent());
                }
            }
        }
        else if (v == aboutUsAltLayout)
        {
            startActivity(PageRouter.aboutUsAltPage().toIntent());
        }
        else if (v == orderWrapLayout)
        {
            // The wrapped order rows map to tabs 0 to 2 of the wrapped order list.
            startActivity(PageRouter.orderWrapListPage().tab(0).toIntent());
        }
        else if (v == pendingPayWrapLayout)
        {
            startActivity(PageRouter.orderWrapListPage().tab(1).toIntent());
        }
        else if (v == pendingReceiveWrapLayout)
        {
            startActivity(PageRouter.orderWrapListPage().tab(2).toIntent());
        }
    }

    private void loadCenterInfo()
    {
        // 如果上一次请求还没有返回，则撤销
        if (centerInfoRequest != null)
        {
            centerInfoRequest.cancel();
        }

        // A fresh request with a new empty Input is built on every call; the old one is never
        // reused.
        GetCenterInfoRequset.Input input = new GetCenterInfoRequset.Input();
        centerInfoRequest = new GetCenterInfoRequset(getActivity(), input, GetCenterInfoRequset.Response.class);
        // The loading indicator is dismissed in both callbacks.
        showLoading("加载中");
        sendRequest(centerInfoRequest, new RequestCallback<GetCenterInfoRequset.Response>()
        {
            @Override
            public void onSuccess(BaseRequest request, GetCenterInfoRequset.Response response)
            {
                dismissLoading();
                centerInfoRequest = null;
                // A null response changes nothing, so the screen keeps its previous values.
                if (response != null)
                {
                    centerInfo = response;
                    balanceText.setText("账户余额：¥" + response.vcount);

                    // Badge counts are set only when order info is present; otherwise the badges
                    // keep their old counts.
                    if (response.getOrderInfo() != null)
                    {
                        badgePendingPay.setBadgeCount(response.getOrderInfo().getNeedpay());
                        badgePendingStaff.setBadgeCount(response.getOrderInfo().getNeedstaff());
                        badgePendingPickup.setBadgeCount(response.getOrderInfo().getNeedpicker());
                    }

                    // With user info present, sets the avatar and name, shows the arrow, and
                    // stores the portrait in the session for other screens.
                    if (response.getUserInfo() != null)
                    {
                        headImage.setUrl(response.getUserInfo().getPortrait());
                        nameText.setText(response.getUserInfo().getUser_name());
                        headMoreImage.setVisibility(View.VISIBLE);
                        UserSession.getInstance().setPortrait(response.getUserInfo().getPortrait());
                    }

                    // A non-positive amount shows ￥0.0 in color T2, and a positive one shows its
                    // value in K1. For example, txkNum 12 shows ￥12 in K1, while 0 or -3 shows
                    // ￥0.0 in T2.
                    if (TextUtils.isEmpty(centerInfo.txkNum + "") || centerInfo.txkNum <= 0 )
                    {
                        withdrawText.setText("￥0.0");
                        withdrawText.setTextColor(getActivity().getResources().getColor(R.color.T2));
                    }
                    else
                    {

                        withdrawText.setText("￥" + centerInfo.txkNum);
                        withdrawText.setTextColor(getActivity().getResources().getColor(R.color.K1));
                    }

                    // Same display rule as above, applied to vcount for the account row.
                    if (TextUtils.isEmpty(centerInfo.vcount + "") || centerInfo.vcount <= 0 )
                    {
                        virtualAccountText.setText("￥0.0");
                        virtualAccountText.setTextColor(getActivity().getResources().getColor(R.color.T2));
                    }
                    else
                    {

                        virtualAccountText.setText("￥" + centerInfo.vcount);
                        virtualAccountText.setTextColor(getActivity().getResources().getColor(R.color.K1));
                    }
                }

            }

            @Override
            public void onFailure(BaseRequest request, int code, String message)
            {
                centerInfoRequest = null;
                dismissLoading();
                // Shows the server's failure message; the screen keeps whatever it showed before.
                showMessage(message);
            }
        });
    }

    /**
     * Field receiver shared by the four registrations in onCreateView. The info-change,
     * order-update and login actions all just reload the center info.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver()
                                    {

                                        @Override
                                        public void onReceive(Context context, Intent intent)
                                        {
                                            if ("com.elvonia.merchant.centerinfo_change".equals(intent.getAction()))
                                            {
                                                loadCenterInfo();

                                            }
                                            else if ("com.elvonia.merchant.order_update".equals(intent.getAction()))
                                            {
                                                loadCenterInfo();
                                            }
                                            else if ("com.elvonia.usercenter.login".equals(intent.getAction()))
                                            {
                                                loadCenterInfo();

                                            }
                                            else if ("com.elvonia.usercenter.logout".equals(intent.getAction()))
                                            {
                                                // Logout resets the header, balance and both amounts
                                                // to the logged-out look, matching initViews. Badges
                                                // are left unchanged.
                                                headImage.setImageURI(Uri.parse("res:///2130837679"));
                                                nameText.setText("未登录");

                                                balanceText.setText("");
                                                headMoreImage.setVisibility(View.GONE);
                                                virtualAccountText.setText("￥0.0");
                                                virtualAccountText.setTextColor(getActivity().getResources().getColor(R.color.T2));
                                                withdrawText.setText("￥0.0");
                                                withdrawText.setTextColor(getActivity().getResources().getColor(R.color.T2));
                                            }
                                        }
                                    };

}
