/*
 * Runs a checkout screen for a single goods item. It reads the order and goods from the launching
 * Intent, then loads the store's payment options from the server. It shows the offered channels
 * and works out what is left to pay after balance and card deductions. The buy button sends a pay
 * request with the chosen channel id and deduction flags. The response either completes at once
 * when nothing is owed, or hands off to the Alipay SDK on a worker thread, to the WeChat SDK, or
 * to a web page for the nh channel. The launch flags are settled in onResume, and every outcome
 * ends in onPayResult.
 */
package com.elvonia.mobile.business.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvonia.net.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.router.PayParams;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.CheckPay;
import com.elvonia.mobile.data.PayGoods;
import com.elvonia.mobile.request.GetCartMsgRequest;
import com.elvonia.mobile.request.NhBackCheckRequest;
import com.elvonia.mobile.request.PayRequest;
import com.elvonia.mobile.request.PickUpAddressListRequest;
import com.elvonia.mobile.request.SubmitOrderRequest;
import com.elvonia.mobile.widget.CheckboxItem;
import com.elvonia.mobile.widget.TczNetworkImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.alipay.AlipayConfig;
import com.ellatra.mobile.taocz.alipay.RsaSigner;
import com.ellatra.mobile.taocz.wxapi.WxPayHelper;
import com.alipay.sdk.app.PayTask;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Relies on inherited helpers (showLoading, dismissLoading, sendRequest, showToast,
 * showConfirmDialog, handleBack) to run requests and the back flow.
 */
public class LkqsGoPayActivity extends LKTitleBarActivity {

    /**
     * Message passed to onPayResult after a return from WeChat, and when an nh check fails or
     * reports money still owed.
     */
    private static final String R_FAIL = "支付失败,请重试";

    /**
     * App id written into every WeChat PayReq built by launchWxPay.
     */
    private static final String PTOTO_ID = "YOUR_WX_APP_ID";


    private SubmitOrderRequest submitOrderRequest;
    /**
     * Order number from the Intent. It is sent by requestPay and queryNhPayResult, and handleBack
     * checks whether it is empty to decide where back leads.
     */
    private String orderSnMain;
    private double displayAmount;
    private boolean isPaying;
    /**
     * Set while a pay request is in flight so that repeated taps on buy return early. Both
     * callbacks clear it.
     */
    private boolean isRequestingPay;
    /**
     * Kept so that a new pay request can cancel the previous one. Both callbacks set it back to
     * null.
     */
    private PayRequest payRequest;
    /**
     * Set once the WeChat request is sent. onResume clears it and reports the outcome exactly
     * once.
     */
    private boolean isWxPayLaunched;
    /**
     * Set once the nh payment page is opened. onResume clears it and asks the server for the
     * result.
     */
    private boolean isNhPayLaunched;
    private NhBackCheckRequest nhCheckRequest;
    private GetCartMsgRequest cartMsgRequest;
    /**
     * Goods price parsed in bindCartInfo. It stays 0 if the price string cannot be parsed.
     */
    private double goodsPriceValue;
    /**
     * Amount still owed after deductions, rounded to cents. checkAndPay demands a channel only
     * when this is above 0.
     */
    private double payableAmount;

    PayParams orderParams;

    /**
     * Cached cart response read by both price methods. It is null until loadCartMsg succeeds.
     */
    GetCartMsgRequest.Response cartResponse;

    PickUpAddressListRequest.ShopData shopData;


    private String payMode = "0";
    private CheckboxItem moneyItem;
    private CheckboxItem taoCardItem;
    private CheckboxItem wxPayItem;
    private CheckboxItem aliPayItem;
    private TczNetworkImageView storeLogoView;
    private TextView storeNameView;
    private TczNetworkImageView goodImageView;
    private TextView goodTitleView;
    private TextView goodSpecView;
    private TextView buyButton;
    private TextView freightView;
    private TextView totalPriceView;

    private TextView payCountContextView;

    private PayGoods payGoods;

    private String storeId;

    /**
     * Parsed from payGoods.num in onCreate and shown as "x" plus the count.
     */
    private int goodsCount = 1;

    private String pendingTitle;

    private CheckboxItem nhPayItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkqs_go_pay_tuan);

        // Views must be looked up before loadCartMsg, because its callback writes into them.
        initViews();

        orderParams = new PayParams(getIntent());
        payGoods = orderParams.getGoods();
        orderSnMain = orderParams.getOrderSn();
        // Integer.parseInt throws NumberFormatException if num is not a plain integer, which stops
        // onCreate here.
        goodsCount = Integer.parseInt(payGoods.num);
        storeId = orderParams.getStoreId();

        // Binding and the first price calculation happen asynchronously in this request's success
        // callback.
        loadCartMsg();
    }

    private void initViews() {
        setTitleText("结算付款");

        nhPayItem = (CheckboxItem) findViewById(R.id.item_nh_pay);
        storeLogoView = (TczNetworkImageView) findViewById(R.id.store_logo);
        storeNameView = (TextView) findViewById(R.id.store_name);

        goodImageView = (TczNetworkImageView) findViewById(R.id.pay_good_img);
        goodTitleView = (TextView) findViewById(R.id.pay_good_title);
        goodSpecView = (TextView) findViewById(R.id.pay_good_spec);

        moneyItem = (CheckboxItem) findViewById(R.id.item_money);
        taoCardItem = (CheckboxItem) findViewById(R.id.item_taocard);
        wxPayItem = (CheckboxItem) findViewById(R.id.item_wx_pay);
        aliPayItem = (CheckboxItem) findViewById(R.id.item_ali_pay);

        buyButton = (TextView) findViewById(R.id.right_buy);
        freightView = (TextView) findViewById(R.id.mian_yun_fei);
        totalPriceView = (TextView) findViewById(R.id.pay_count);

        payCountContextView = (TextView) findViewById(R.id.pay_count_context);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndPay();
            }
        });
        // Alipay starts out selected. refreshPriceDisplay checks it again whenever an amount
        // remains.
        aliPayItem.setChecked(true);
        // The three outside channels behave as a radio group that can be left fully empty. A tap
        // toggles the tapped item and clears the other two, so at most one is ever checked.
        wxPayItem.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wxPayItem.isChecked()) {
                    wxPayItem.setChecked(false);
                } else {
                    wxPayItem.setChecked(true);
                }
                nhPayItem.setChecked(false);
                aliPayItem.setChecked(false);
            }
        });
        nhPayItem.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (nhPayItem.isChecked()) {
                    nhPayItem.setChecked(false);
                } else {
                    nhPayItem.setChecked(true);
                }
                wxPayItem.setChecked(false);
                aliPayItem.setChecked(false);
            }
        });

        aliPayItem.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (aliPayItem.isChecked()) {
                    aliPayItem.setChecked(false);
                } else {
                    aliPayItem.setChecked(true);
                }
                nhPayItem.setChecked(false);
                wxPayItem.setChecked(false);
            }
        });

        // The card and balance items are independent toggles. Each tap recomputes payableAmount
        // from scratch through refreshPayableAmount.
        taoCardItem.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (taoCardItem.isChecked()) {
                    taoCardItem.setChecked(false);
                } else {
                    taoCardItem.setChecked(true);
                }
                refreshPayableAmount();
            }
        });

        moneyItem.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moneyItem.isChecked()) {
                    moneyItem.setChecked(false);
                } else {
                    moneyItem.setChecked(true);
                }
                refreshPayableAmount();
            }
        });
    }

    private void checkAndPay() {
        // A missing channel is allowed only when nothing is owed. For example, a price of 30 fully
        // covered by a balance of 50 gives payableAmount 0, and the request goes out with
        // payment_id 0.
        if (!wxPayItem.isChecked() && !aliPayItem.isChecked() && !nhPayItem.isChecked()) {
            if (payableAmount > 0) {
                showToast("请选择一种支付方式");
                return;
            }
        }

        startPay();
    }


    private void startPay() {
        requestPay(orderSnMain);
    }

    /**
     * Sends the server pay request for the order. Its callback then routes to a channel hand-off
     * or straight to onPayResult.
     */
    private void requestPay(String orderSnMain) {
        // payment channel ids expected by the server
        int paymentId = 0;
        if (wxPayItem.isChecked()) {
            paymentId = 210;
        } else if (aliPayItem.isChecked()) {
            paymentId = 4;
        } else if (nhPayItem.isChecked()) {
            paymentId = 26;
        }
        // The guard is checked only after the id is picked, so a second tap costs nothing but this
        // check.
        if (isRequestingPay) {
            return;
        }

        // Cleared in both onSuccess and onFailure, which re-enables buy for a retry.
        isRequestingPay = true;
        if (payRequest != null) {
            payRequest.cancel();
        }

        PayRequest.Input input = new PayRequest.Input();
        input.payment_id = paymentId;
        input.order_sn_main = orderSnMain;
        // Each deduction is sent as 1 or 0 according to the checkbox at the moment of sending.
        input.isTaoxinka = taoCardItem.isChecked() ? 1 : 0;
        input.isVcount = moneyItem.isChecked() ? 1 : 0;
        input.userId = UserSession.getInstance().getUserId();
        payRequest = new PayRequest(this, input, null);
        showLoading("正在支付...");
        sendRequest(payRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest requestError, Object data) {
                payRequest = null;

                // The response shape is chosen by whichever item is checked when the response
                // arrives.
                if (aliPayItem.isChecked()) {
                    JSONObject json = (JSONObject) data;
                    PayRequest.AliPay aliPay = JsonParser.parse(json.optJSONObject("result"), PayRequest.AliPay.class);

                    // A needPay that is empty or "0" means deductions covered the order, so it is
                    // reported as success without opening any SDK.
                    if (!"0".equals(aliPay.needPay) && !TextUtils.isEmpty(aliPay.needPay)) {
                        launchAliPay(aliPay);
                    } else {
                        onPayResult(true, null);
                    }
                } else if (wxPayItem.isChecked()) {
                    JSONObject json = (JSONObject) data;
                    PayRequest.WXPay wxPay = JsonParser.parse(json.optJSONObject("result"), PayRequest.WXPay.class);

                    if (!"0".equals(wxPay.needPay) && !TextUtils.isEmpty(wxPay.needPay)) {
                        launchWxPay(wxPay);
                    } else {
                        onPayResult(true, null);
                    }

                } else if (nhPayItem.isChecked()) {
                    JSONObject json = (JSONObject) data;
                    PayRequest.NhPay nhPay = JsonParser.parse(json.optJSONObject("result"), PayRequest.NhPay.class);
                    if (!"0".equals(nhPay.needPay) && !TextUtils.isEmpty(nhPay.needPay)) {
                        // Opens the server-given notifyUrl as a titled page through PageRouter.
                        // The result is learned later in onResume via queryNhPayResult.
                        Intent intent = PageRouter.getInstance().url(nhPay.notifyUrl).title("农行支付").build();


                        startActivity(intent);
                        isNhPayLaunched = true;
                    } else {
                        onPayResult(true, null);
                    }
                } else {
                    // With no channel checked, the response is read with the Alipay shape, so a
                    // non-zero needPay still launches Alipay.
                    JSONObject json = (JSONObject) data;
                    PayRequest.AliPay aliPay = JsonParser.parse(json.optJSONObject("result"), PayRequest.AliPay.class);

                    if (!"0".equals(aliPay.needPay) && !TextUtils.isEmpty(aliPay.needPay)) {
                        launchAliPay(aliPay);
                    } else {
                        onPayResult(true, null);
                    }
                }

                // For Alipay this runs right after the worker thread starts, so the loading dialog
                // closes while the SDK is still open.
                dismissLoading();
                isRequestingPay = false;
            }

            @Override
            public void onFailure(BaseRequest requestError, int i, String s) {
                payRequest = null;
                dismissLoading();
                showToast(s);
                isRequestingPay = false;
            }
        });
    }

    /**
     * Both branches broadcast the same local order_update action. Success opens the order list at
     * tab 0 and finishes. Failure shows msg and goes through openOrderList to tab 1.
     */
    private void onPayResult(boolean success, String msg) {
        if (success) {
            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(LkqsGoPayActivity.this).sendBroadcast(intent);
            // 跳转至我的订单
            startActivity(PageRouter.orders().tab(0).build());
            finish();
        } else {
            showToast(msg);
            openOrderList();
            LocalBroadcastManager.getInstance(LkqsGoPayActivity.this).sendBroadcast(new Intent("com.elvonia.merchant.order_update"));
        }
    }

    /**
     * Starts page 2 and then the orders page at tab 1, so the order list sits above page 2. Then
     * it closes this screen.
     */
    private void openOrderList() {
        startActivity(PageRouter.page(2).build());
        // 跳转至我的订单
        startActivity(PageRouter.orders().tab(1).build());
        finish();
    }

    /**
     * 调用支付宝
     *
     */
    private void launchAliPay(final PayRequest.AliPay aliPay) {
        // These static AlipayConfig fields are read by buildAlipayOrderInfo and by the signing
        // step, so they must be set first.
        AlipayConfig.sellerId = aliPay.seller;
        AlipayConfig.partnerId = aliPay.partner;
        AlipayConfig.rsaPrivateKey = aliPay.rsaPrivateKey;
        AlipayConfig.rsaPublicKey = aliPay.rsaPublicKey;
        // The subject is the main order number and total_fee is the server's needPay string.
        String orderInfo = buildAlipayOrderInfo(aliPay.outTradeNo, aliPay.order_sn_main, aliPay.needPay, aliPay.notifyUrl, "");
        // Signs the unsigned string with the server-supplied key, URL-encodes the signature and
        // appends sign and sign_type in the same key="value" form.
        String sign = RsaSigner.sign(orderInfo, AlipayConfig.rsaPrivateKey);
        sign = URLEncoder.encode(sign);
        orderInfo += "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";
        final String _orderInfo = orderInfo;

        // PayTask.pay blocks until the Alipay UI returns, so it runs off the main thread. The
        // outcome is posted back with runOnUiThread because onPayResult touches views and starts
        // activities.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                String result = "";
                String status = "";
                String reason = "";
                boolean paySuccess;
                try {
                    PayTask alipay = new PayTask(LkqsGoPayActivity.this);
                    result = alipay.pay(_orderInfo);
                    // Strips the braces and splits on ';' to pick out resultStatus and memo. For
                    // example, resultStatus={9000};memo={} becomes status "9000" with an empty
                    // reason.
                    result = result.replace("{", "").replace("}", "");
                    String[] resultItems = result.split(";");
                    for (int i = 0; i < resultItems.length; i++) {
                        String item = resultItems[i];
                        if (item.startsWith("resultStatus=")) {
                            status = item.substring(item.indexOf("=") + 1);
                        }
                        if (item.startsWith("memo=")) {
                            reason = item.substring(item.indexOf("=") + 1);
                        }
                    }
                    // status 9000 means the payment succeeded
                    paySuccess = "9000".equals(status);
                } catch (Exception e) {
                    reason = "支付出错,请重试";
                    paySuccess = false;
                }

                final boolean _paySuccess = paySuccess;
                final String _reason = reason;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(_paySuccess, _reason);
                    }
                });
            }
        };
        payThread.start();

    }

    /**
     * 调用微信支付
     *
     */
    @SuppressWarnings("unchecked")
    private void launchWxPay(final PayRequest.WXPay wxPay) {
        // Either check failing shows a toast and returns before isWxPayLaunched is set, so
        // onResume then does nothing.
        if (!WxPayHelper.isWxAppInstalled(LkqsGoPayActivity.this)) {
            showToast("您还没有安装微信");
            return;
        }
        if (!WxPayHelper.isPaySupported(LkqsGoPayActivity.this)) {
            showToast("您的微信版本不支持支付功能");
            return;
        }
        // Every PayReq field except appId is copied from the server response.
        PayReq request = new PayReq();
        request.appId = PTOTO_ID;
        request.partnerId = wxPay.partner;
        request.prepayId = wxPay.prepayId;
        request.packageValue = wxPay.mPackage;
        request.nonceStr = wxPay.nonceStr;
        request.timeStamp = wxPay.timeStamp;

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", request.appId));
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
        signParams.add(new BasicNameValuePair("package", request.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));

        // The signature is taken as the server sent it.
        request.sign = wxPay.sign;

        WxPayHelper.getApi(LkqsGoPayActivity.this).sendReq(request);

        // Marks the hand-off so that the next onResume reports an outcome for it.
        isWxPayLaunched = true;
    }

    /**
     * Builds the Alipay order string as quoted key="value" pairs joined by '&'. It includes the
     * partner and seller from AlipayConfig and the fixed service, charset, payment_type and
     * it_b_pay values. Only notify_url is URL-encoded.
     */
    private String buildAlipayOrderInfo(String outTradeNo, String body, String totalFee, String notifyUrl, String itBPay) {
        StringBuilder oderInfoBuilder = new StringBuilder();
        oderInfoBuilder.append("partner=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(AlipayConfig.partnerId);
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&out_trade_no=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(outTradeNo);
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&subject=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(body);
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&body=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("支付宝钱包");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&total_fee=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(totalFee);
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&notify_url=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(URLEncoder.encode(notifyUrl));
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&service=");
        oderInfoBuilder.append("\"mobile.securitypay.pay");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&_input_charset=");
        oderInfoBuilder.append("\"UTF-8");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&payment_type=");
        oderInfoBuilder.append("\"1");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&seller_id=");
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append(AlipayConfig.sellerId);
        oderInfoBuilder.append("\"");
        oderInfoBuilder.append("&it_b_pay=");
        oderInfoBuilder.append("\"1m");
        oderInfoBuilder.append("\"");
        // The result is passed to RsaSigner.sign, so any change to the field order or quoting
        // changes what gets signed.
        return new String(oderInfoBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a WeChat hand-off, any return to this screen is reported through
        // onPayResult(false, R_FAIL), which opens the order list at tab 1.
        if (isWxPayLaunched) {
            isWxPayLaunched = false;
            onPayResult(false, R_FAIL);
        }
        // onResume also runs on first display, when both flags are still false. Each flag is
        // cleared before acting so that it fires only once.
        if (isNhPayLaunched) {
            isNhPayLaunched = false;
            queryNhPayResult();
        }
    }

    /**
     * Asks the server whether the main order is settled. A needMoney of "0" counts as paid, any
     * other value as failed, and a null body only dismisses the loading dialog.
     */
    private void queryNhPayResult() {
        // Cancels any earlier check so that only the latest callback acts.
        if (nhCheckRequest != null) {
            nhCheckRequest.cancel();
        }
        NhBackCheckRequest.Input input = NhBackCheckRequest.createInput();
        input.order_sn_main = orderSnMain;
        nhCheckRequest = new NhBackCheckRequest(LkqsGoPayActivity.this, input, CheckPay.class);

        showLoading("载入中......");

        sendRequest(nhCheckRequest, new RequestCallback<CheckPay>() {
            @Override
            public void onFailure(BaseRequest requestError, int i, String s) {
                nhCheckRequest = null;
                dismissLoading();
                // onPayResult already shows R_FAIL and leaves the screen. The server message is
                // then shown as a second toast.
                onPayResult(false, R_FAIL);
                showToast(s);
            }

            @Override
            public void onSuccess(BaseRequest requestError, CheckPay checkPay) {
                nhCheckRequest = null;
                dismissLoading();

                if (checkPay != null) {
                    if ("0".equals(checkPay.needMoney)) {
                        onPayResult(true, null);
                    } else {
                        onPayResult(false, R_FAIL);
                    }
                }
            }
        });
    }

    /**
     * 获取购物车信息
     */
    private void loadCartMsg() {
        if (cartMsgRequest != null) {
            cartMsgRequest.cancel();
        }
        GetCartMsgRequest.Input input = GetCartMsgRequest.createInput();
        input.store_id = storeId;
        cartMsgRequest = new GetCartMsgRequest(input, LkqsGoPayActivity.this, GetCartMsgRequest.Response.class);

        showLoading("载入中......");

        sendRequest(cartMsgRequest, new RequestCallback<GetCartMsgRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest requestError, GetCartMsgRequest.Response response) {
                cartMsgRequest = null;
                dismissLoading();
                if (response != null) {
                    cartResponse = response;
                    bindCartInfo(response);
                }
            }

            @Override
            public void onFailure(BaseRequest requestError, int i, String s) {
                cartMsgRequest = null;
                dismissLoading();
                showToast(s);
            }
        });
    }

    /**
     * Fills in the store and goods rows from payGoods and shows each channel only when its support
     * flag is "1", with an optional red tip line. If payGoods is null the screen closes.
     */
    private void bindCartInfo(GetCartMsgRequest.Response response) {
        if (payGoods != null) {
            if (payGoods != null) {
                storeLogoView.setUrl(payGoods.storeLogo);
                storeNameView.setText(payGoods.storeName);
            }
            goodSpecView.setText("x" + goodsCount);
            goodImageView.setUrl(payGoods.goodDefaultImage);
            goodTitleView.setText(payGoods.goodsName);
            totalPriceView.setText("￥" + payGoods.goodsPrice);
            try {
                // A price that cannot be parsed only prints a stack trace and leaves
                // goodsPriceValue as it was.
                goodsPriceValue = Double.parseDouble(payGoods.goodsPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response.supportAliPay
                    .equals("1")) {
                aliPayItem.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(response.aliPayDesc)) {
                    aliPayItem.getTipView().setText(response.aliPayDesc);
                    aliPayItem.getTipView().setTextColor(
                            getResources().getColor(R.color.red));
                }
            } else {
                aliPayItem.setVisibility(View.GONE);
            }
            if (response.supportWeixinPay
                    .equals("1")) {
                wxPayItem.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(response.weixinPayDesc)) {
                    wxPayItem.getTipView().setText(response.weixinPayDesc);
                    wxPayItem.getTipView().setTextColor(
                            getResources().getColor(R.color.red));
                }
            } else {
                wxPayItem.setVisibility(View.GONE);
            }

            if (response.supportABCPay
                    .equals("1")) {
                nhPayItem.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(response.abcPayDesc)) {
                    nhPayItem.getTipView().setText(response.abcPayDesc);
                    nhPayItem.getTipView().setTextColor(
                            getResources().getColor(R.color.red));
                }
            } else {
                nhPayItem.setVisibility(View.GONE);
            }
            // Card and balance items appear only when they are supported and their amount is not
            // "0". The amount is shown as the subtitle.
            if (response.supportTxk
                    .equals("1") && !response.txkNum.equals("0")) {
                taoCardItem.setVisibility(View.VISIBLE);
                taoCardItem.setSubTitle(response.txkNum);
            } else {
                taoCardItem.setVisibility(View.GONE);
            }
            if (response.supportVcount
                    .equals("1")
                    && !response.vcount
                    .equals("0")) {
                moneyItem.setVisibility(View.VISIBLE);
                moneyItem.setSubTitle(response.vcount);
            } else {
                moneyItem.setVisibility(View.GONE);
            }
            // The first price calculation runs only after the cached response and the item
            // visibility are set.
            refreshPriceDisplay();
        } else {
            finish();
        }
    }

    /**
     * Works out the initial amount by pre-checking each available deduction, balance first and
     * then card. For example, price 100 with balance 30 and card 20 gives 50, checks Alipay and
     * shows ￥50.0.
     */
    private void refreshPriceDisplay() {
        payableAmount = goodsPriceValue;
        try {
            if (cartResponse.supportVcount
                    .equals("1")
                    && !cartResponse.vcount
                    .equals("0")) {
                moneyItem.setChecked(true);
                // If a deduction exceeds what remains, the amount becomes 0 and the method returns
                // at once, so later deductions are neither checked nor applied. For example, price
                // 25 with balance 30 shows ￥0.0 and leaves the card unchecked.
                if (payableAmount < Double
                        .parseDouble(cartResponse.vcount)) {
                    payableAmount = 0;
                    totalPriceView.setText("￥" + payableAmount);
                    return;
                }
                payableAmount = payableAmount
                        - Double.parseDouble(cartResponse.vcount);
            }
            if (cartResponse.supportTxk.equals("1") && !cartResponse.txkNum.equals("0")) {
                taoCardItem.setChecked(true);
                if (payableAmount < Double.parseDouble(cartResponse.txkNum)) {
                    payableAmount = 0;
                    totalPriceView.setText("￥" + payableAmount);
                    return;
                }
                payableAmount = payableAmount
                        - Double.parseDouble(cartResponse.txkNum);
            }

            if (payableAmount > 0) {
                aliPayItem.setChecked(true);
                // new BigDecimal(double) keeps the binary expansion, and setScale rounds it half
                // up to cents. For example, 100 - 30.1 becomes 69.9.
                BigDecimal bigDecimal = new BigDecimal(payableAmount);
                payableAmount = bigDecimal.setScale(2,
                        BigDecimal.ROUND_HALF_UP).doubleValue();
                totalPriceView.setText("￥" + payableAmount);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the amount from the current checkbox state on every toggle, clamping each step at
     * 0. For example, price 100 with balance 30 and card 80 gives 70, then 0 because 70 is less
     * than 80.
     */
    private void refreshPayableAmount() {
        payableAmount = goodsPriceValue;
        try {
            if (cartResponse.supportVcount
                    .equals("1")
                    && moneyItem.isChecked()) {
                if (payableAmount < Double
                        .parseDouble(cartResponse.vcount)) {
                    payableAmount = 0;
                } else {
                    payableAmount = payableAmount
                            - Double.parseDouble(cartResponse.vcount);
                }
            }
            // The card step applies to whatever the balance step left, so the order of the two
            // blocks affects which clamp triggers.
            if (cartResponse.supportTxk
                    .equals("1")
                    && taoCardItem.isChecked()) {
                if (payableAmount < Double
                        .parseDouble(cartResponse.txkNum)) {
                    payableAmount = 0;
                } else {
                    payableAmount = payableAmount
                            - Double.parseDouble(cartResponse.txkNum);
                }
            }
            payableAmount = new BigDecimal(payableAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            totalPriceView.setText("￥" + payableAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for confirmation before leaving, and cancelling does nothing. Confirming with no order
     * number goes back normally. Otherwise it opens the order list through openOrderList and
     * closes this screen.
     */
    @Override
    protected void handleBack() {
        showConfirmDialog(null, "您确认要放弃这次支付吗？", "确认", "取消",
                new LKBaseActivity.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(orderSnMain)) {
                            onBackPressed();
                        } else {
                            openOrderList();
                        }
                    }
                });
    }
}
