/*
 * Checkout screen for a scanned-goods order. It reads the goods list, amount, order id and store
 * id from the launching intent, then loads the store's payment options and balances, which sets
 * how many rows are visible and pre-applies deductions into payableAmount. The buy button sends a
 * pay request, and the response routes to Alipay on a worker thread, to WeChat through its SDK, or
 * to a bank web page. The WeChat and bank flows set pending flags that onResume reads on return,
 * and every path ends in onPayResult, which broadcasts an order update and opens an order list.
 */
package com.elvonia.mobile.business.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.CheckPay;
import com.elvonia.mobile.data.ScanGoods;
import com.elvonia.mobile.request.GetCartMsgRequest;
import com.elvonia.mobile.request.NhBackCheckRequest;
import com.elvonia.mobile.request.PayRequest;
import com.elvonia.mobile.request.PickUpAddressListRequest;
import com.elvonia.mobile.request.SubmitOrderRequest;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.widget.CheckboxItem;
import com.elvonia.net.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.alipay.AlipayConfig;
import com.ellatra.mobile.taocz.alipay.RsaSigner;
import com.ellatra.mobile.taocz.widget.MListView;
import com.ellatra.mobile.taocz.wxapi.WxPayHelper;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ScanPayActivity extends LKTitleBarActivity {

    /**
     * Order total parsed from amountText in bindCartMsg; it stays 0 if that text is missing or not
     * a number.
     */
    private double totalAmount;
    /**
     * Amount still owed after the checked deductions, rounded to two decimals; when it is 0,
     * onBuyClick lets the user pay with no third-party channel checked.
     */
    private double payableAmount;
    private ArrayList<ScanGoods> goodsList;
    private TextView buyButton;
    private TextView payCountText;
    private TextView freightText;
    private TextView payCountContextText;
    private CheckboxItem wxPayItem;
    private CheckboxItem aliPayItem;
    private CheckboxItem nhPayItem;
    private CheckboxItem moneyItem; //V余额
    private CheckboxItem taoCardItem; // 陶信卡
    private GoodsAdapter goodsAdapter;
    private MListView goodsListView;

    private PayRequest payRequest;
    private GetCartMsgRequest cartMsgRequest;
    /**
     * Raw amount string from the intent extra keyed "amout"; it is shown as-is before being parsed
     * into totalAmount.
     */
    private String amountText;
    private String orderId;
    private boolean submitted;
    /**
     * Guard set in startPay and cleared in both callbacks, so taps made while a pay request is
     * running are ignored.
     */
    private boolean payInProgress;
    /**
     * Set once the request is handed to WeChat; onResume clears it and treats the return as a
     * failed payment.
     */
    private boolean wxPayPending;
    /**
     * Set once the bank payment page is opened; onResume clears it and asks the server for the
     * order's state.
     */
    private boolean nhPayPending;
    private NhBackCheckRequest nhCheckRequest;
    // 得到购物车商品的陶信卡，V余额 等信息
    GetCartMsgRequest.Response cartMsg;
    PickUpAddressListRequest.ShopData shopData;
    private double amountValue;
    private SubmitOrderRequest submitRequest;
    private String storeId;
    private RelativeLayout contentLayout;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadCartMsg, because the load callback writes into the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanpay);
        initViews();
        // Unchecked cast: the "goods" extra is expected to be an ArrayList of ScanGoods, and a
        // missing extra gives null, which GoodsAdapter counts as zero rows.
        goodsList = (ArrayList<ScanGoods>) getIntent().getSerializableExtra("goods");
        amountText = getIntent().getStringExtra("amout");
        orderId = getIntent().getStringExtra("orderid");
        storeId = getIntent().getStringExtra("store_id");
        // storeId is read before this call because it is sent as store_id in the cart message
        // request.
        loadCartMsg();
    }

    private void initViews() {

        // Made visible only after loadCartMsg succeeds with non-null data.
        contentLayout = (RelativeLayout) findViewById(R.id.allcontent);

        setTitleText("结算付款");

        goodsAdapter = new GoodsAdapter();
        goodsListView = (MListView) findViewById(R.id.listview);
        goodsListView.setAdapter(goodsAdapter);
        moneyItem = (CheckboxItem) findViewById(R.id.item_money);
        taoCardItem = (CheckboxItem) findViewById(R.id.item_taocard);
        wxPayItem = (CheckboxItem) findViewById(R.id.item_wx_pay);
        aliPayItem = (CheckboxItem) findViewById(R.id.item_ali_pay);
        nhPayItem = (CheckboxItem) findViewById(R.id.item_nh_pay);
        buyButton = (TextView) findViewById(R.id.right_buy);
        freightText = (TextView) findViewById(R.id.mian_yun_fei);
        payCountText = (TextView) findViewById(R.id.pay_count);
        payCountContextText = (TextView) findViewById(R.id.pay_count_context);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClick();
            }
        });

        // Alipay is the default channel until the user picks another.
        aliPayItem.setChecked(true);
        // 三种第三方支付方式互斥
        wxPayItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each channel click toggles its own row and clears the other two, so at most one
                // channel is checked, and zero is also possible.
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

        // Tao card and V balance toggles do not clear each other; both can be applied, and
        // recalcAmount recomputes the amount from the total each time.
        taoCardItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taoCardItem.isChecked()) {
                    taoCardItem.setChecked(false);
                } else {
                    taoCardItem.setChecked(true);
                }
                recalcAmount();
            }

        });

        // Same toggle as the Tao card row; the amount is recomputed from scratch, so unchecking
        // restores the deducted part.
        moneyItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneyItem.isChecked()) {
                    moneyItem.setChecked(false);
                } else {
                    moneyItem.setChecked(true);
                }
                recalcAmount();


            }

        });
    }

    private void onBuyClick() {
        // 还需支付金额时必须选一种第三方支付方式
        if (!wxPayItem.isChecked() && !aliPayItem.isChecked() && !nhPayItem.isChecked() && payableAmount > 0) {
            showToast("请选择一种支付方式");
        } else {
            // With payableAmount at 0 and no channel checked, pay still runs and payment_id is
            // sent as 0.
            pay();
        }

    }

    /**
     * Pays the existing order from the intent; no order is submitted from this screen.
     */
    private void pay() {

        startPay(orderId);
    }

    private void startPay(String order_sn_main) {
        // 支付方式编号：微信 210，支付宝 4，农行 26
        int payId = 0;
        if (wxPayItem.isChecked()) {
            payId = 210;
        } else if (aliPayItem.isChecked()) {
            payId = 4;
        } else if (nhPayItem.isChecked()) {
            payId = 26;
        }

        // A second call while a request is running does nothing and gives no message.
        if (!payInProgress) {
            payInProgress = true;
            // Drops any earlier request object before it is replaced.
            if (payRequest != null) {
                payRequest.cancel();
            }

            PayRequest.Input input = new PayRequest.Input();
            input.payment_id = payId;
            input.order_sn_main = order_sn_main;
            // Deductions are sent as 1 or 0 flags from the checkboxes at tap time; the server
            // works out the remainder and returns it as needPay.
            input.isTaoxinka = taoCardItem.isChecked() ? 1 : 0;
            input.isVcount = moneyItem.isChecked() ? 1 : 0;
            input.userId = UserSession.getInstance().getUserId();
            payRequest = new PayRequest(this, input, null);
            showLoading("正在支付...");
            sendRequest(payRequest, new RequestCallback() {
                @Override
                public void onSuccess(BaseRequest request, final Object json) {
                    payRequest = null;

                    // The branch is picked from the checkbox state when the response arrives, not
                    // from payId.
                    if (aliPayItem.isChecked()) {
                        PayRequest.AliPay aliPay = JsonParser.parse(((JSONObject) json).optJSONObject("result"), PayRequest.AliPay.class);
                        // A needPay of "0" or empty means the deductions covered the order, so it
                        // is reported as paid without opening Alipay.
                        if (!"0".equals(aliPay.needPay) && !TextUtils.isEmpty(aliPay.needPay))
                            startAliPay(aliPay);
                        else
                            onPayResult(true, null);
                    } else if (wxPayItem.isChecked()) {
                        PayRequest.WXPay wxPay = JsonParser.parse(((JSONObject) json).optJSONObject("result"), PayRequest.WXPay.class);
                        if (!"0".equals(wxPay.needPay) && !TextUtils.isEmpty(wxPay.needPay))
                            startWxPay(wxPay);
                        else
                            onPayResult(true, null);
                    } else if (nhPayItem.isChecked()) {
                        PayRequest.NhPay nhPay = JsonParser.parse(((JSONObject) json).optJSONObject("result"), PayRequest.NhPay.class);
                        if (!"0".equals(nhPay.needPay) && !TextUtils.isEmpty(nhPay.needPay)) {
                            // Bank payment happens in a web page at notifyUrl; its result is
                            // checked through checkNhPayResult once this screen resumes.
                            Intent intent = PageRouter.web().url(nhPay.notifyUrl).title("农行支付").build();
                            startActivity(intent);
                            nhPayPending = true;
                        } else
                            onPayResult(true, null);
                    } else {
                        // With no channel checked, the response is parsed in the Alipay shape and
                        // handled the same way.
                        PayRequest.AliPay aliPay = JsonParser.parse(((JSONObject) json).optJSONObject("result"), PayRequest.AliPay.class);
                        if (!"0".equals(aliPay.needPay) && !TextUtils.isEmpty(aliPay.needPay))
                            startAliPay(aliPay);
                        else
                            onPayResult(true, null);
                    }

                    // Reached right after dispatch; Alipay's result arrives later from its own
                    // thread, so the flag is cleared before that payment ends.
                    hideLoading();
                    payInProgress = false;
                }

                @Override
                public void onFailure(BaseRequest request, int arg1, String msg) {
                    payRequest = null;
                    hideLoading();
                    showToast(msg);
                    payInProgress = false;
                }
            });
        }
    }

    /**
     * On success it broadcasts the local order-update action, opens order list tab 0 and finishes.
     * On failure it shows desc, goes to the order lists through gotoOrders, then broadcasts.
     */
    private void onPayResult(boolean result, String desc) {
        if (result) {
            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            Intent intent1 = PageRouter.orderList().tab(0).build();
            startActivity(intent1);

            finish();
        } else {
            showToast(desc);
            gotoOrders();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.elvonia.merchant.order_update"));
        }
    }

    /**
     * Home is started first and order list tab 1 after it, so the order list is on top with home
     * beneath it once this screen finishes.
     */
    private void gotoOrders() {
        Intent intent = PageRouter.home(0).build();
        startActivity(intent);

        Intent intent1 = PageRouter.orderList().tab(1).build();
        startActivity(intent1);
        finish();
    }

    private void startAliPay(PayRequest.AliPay aliPay) {

        // These static fields must be set before buildAlipayOrderInfo and the signing step, which
        // read them.
        AlipayConfig.seller = aliPay.seller;
        AlipayConfig.partner = aliPay.partner;
        AlipayConfig.rsaPrivate = aliPay.rsaPrivateKey;
        AlipayConfig.rsaPublic = aliPay.rsaPublicKey;

        // needPay is passed through as the total_fee text and the main order number as the
        // subject.
        String orderInfo = buildAlipayOrderInfo(aliPay.outTradeNo, aliPay.order_sn_main, aliPay.needPay, aliPay.notifyUrl, "");

        // The signature covers orderInfo before encoding, and only the signature itself is
        // URL-encoded afterwards.
        String sign = RsaSigner.sign(orderInfo, AlipayConfig.rsaPrivate);
        //仅需对sign 做URL编码
        sign = URLEncoder.encode(sign);

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";

        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                boolean resultAlipay = false;
                String result = "";

                try {
                    PayTask alipay = new PayTask(ScanPayActivity.this);
                    //阻塞
                    String strRet = alipay.pay(payInfo);
                    // Braces are stripped and the reply is split on ";" into key=value parts, so a
                    // segment like resultStatus={X} becomes resultStatus=X and yields status X.
                    String[] strList = strRet.replace("{", "").replace("}", "").split(";");
                    String status = "";
                    String memo = "";

                    for (int i = 0; i < strList.length; i++) {

                        if (strList[i].startsWith("resultStatus=")) {
                            status = strList[i].substring(strList[i].indexOf("=") + 1);
                        }

                        if (strList[i].startsWith("memo=")) {
                            memo = strList[i].substring(strList[i].indexOf("=") + 1);
                        }
                    }

                    result = memo;
                    // Only status "9000" counts as success; memo becomes the message shown when it
                    // fails.
                    resultAlipay = "9000".equals(status);

                } catch (Exception e) {
                    // Any exception here, including a null reply, is reported as a failure with a
                    // generic retry message.
                    result = "支付出错,请重试";
                }

                final boolean resultPay = resultAlipay;
                final String resultString = result;

                // onPayResult starts activities and shows toasts, so it is posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(resultPay, resultString);
                    }
                });
            }
        };
        payThread.start();
    }

    private void startWxPay(PayRequest.WXPay wxPay) {
        // If WeChat is missing or cannot pay, only a toast is shown and wxPayPending stays false,
        // so onResume does nothing.
        if (!WxPayHelper.isWxAppInstalled(this))
            showToast("您还没有安装微信");
        else if (!WxPayHelper.isPaySupported(this))
            showToast("您的微信版本不支持支付功能");
        else {

            PayReq req = new PayReq();

            req.appId = "YOUR_WX_APP_ID";

            req.partnerId = wxPay.partner;

            req.prepayId = wxPay.prepayId;

            req.packageValue = wxPay.mPackage;

            req.nonceStr = wxPay.nonceStr;

            req.timeStamp = wxPay.timeStamp;

            List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

            //使用服务器生成签名
            req.sign = wxPay.sign;

            // The signature comes from the server response, so the fields above must match what
            // the server signed.
            WxPayHelper.getApi(this).sendReq(req);

            // The next onResume reports this payment as failed and routes to the order lists; no
            // WeChat result is read in this class.
            wxPayPending = true;
        }
    }

    /**
     * Builds quoted key="value" pairs joined by "&", for example
     * partner="P"&out_trade_no="T"&subject="S". The partner and seller values come from
     * AlipayConfig, so startAliPay must set them first, and only notify_url is URL-encoded.
     */
    private String buildAlipayOrderInfo(String outTrade, String orderId, String totalFee, String notify, String order_type) {

        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        sb.append(AlipayConfig.partner);
        sb.append("\"");
        sb.append("&out_trade_no=\"");
        sb.append(outTrade);
        sb.append("\"");
        sb.append("&subject=\"");
        sb.append(orderId);
        sb.append("\"");
        sb.append("&body=\"");
        sb.append("支付宝钱包");
        sb.append("\"");
        sb.append("&total_fee=\"");
        sb.append(totalFee);
        sb.append("\"");
        sb.append("&notify_url=\"");
        sb.append(URLEncoder.encode(notify));
        sb.append("\"");
        sb.append("&service=\"mobile.securitypay.pay");
        sb.append("\"");
        sb.append("&_input_charset=\"UTF-8");
        sb.append("\"");
        sb.append("&payment_type=\"1");
        sb.append("\"");
        sb.append("&seller_id=\"");
        sb.append(AlipayConfig.seller);
        sb.append("\"");
        sb.append("&it_b_pay=\"1m");
        sb.append("\"");


        return new String(sb);
    }

    @Override
    protected void onResume() {
        // Also runs on first launch, when both flags are still false.
        super.onResume();

        // 从微信或农行支付页返回
        if (wxPayPending) {
            // Each flag is cleared before it is handled, so a later resume does not report the
            // same payment twice.
            wxPayPending = false;
            onPayResult(false, "支付失败,请重试");
        }
        if (nhPayPending) {
            nhPayPending = false;
            checkNhPayResult();
        }
    }

    /**
     * Asks the server whether the order still needs money; a needMoney of "0" means the bank
     * payment went through.
     */
    private void checkNhPayResult() {
        if (nhCheckRequest != null) {
            nhCheckRequest.cancel();
        }
        NhBackCheckRequest.Input input = NhBackCheckRequest.createInput();
        input.order_sn_main = orderId;

        nhCheckRequest = new NhBackCheckRequest(this, input, CheckPay.class);
        showLoading("载入中......");
        sendRequest(nhCheckRequest, new RequestCallback<CheckPay>() {
            @Override
            public void onSuccess(BaseRequest request, CheckPay data) {
                nhCheckRequest = null;
                hideLoading();
                // Null data leaves the screen as it is, with only the loading indicator hidden.
                if (data != null) {
                    if ("0".equals(data.needMoney)) {
                        onPayResult(true, null);
                    } else {
                        onPayResult(false, "支付失败,请重试");
                    }
                }
            }

            @Override
            public void onFailure(BaseRequest request, int resultCode, String resultDesc) {
                nhCheckRequest = null;
                hideLoading();
                // A failed check is treated as a failed payment, and the server message is shown
                // after routing to the order lists.
                onPayResult(false, "支付失败,请重试");
                showToast(resultDesc);
            }
        });
    }

    /**
     * The response fills cartMsg, which recalcAmount and applyDiscounts read later.
     */
    private void loadCartMsg() {
        if (cartMsgRequest != null) {
            cartMsgRequest.cancel();
        }
        GetCartMsgRequest.Input input = GetCartMsgRequest.createInput();
        input.isFromWrd = "1";
        input.store_id = storeId;
        cartMsgRequest = new GetCartMsgRequest(input, this, GetCartMsgRequest.Response.class);
        showLoading("载入中......");
        sendRequest(cartMsgRequest, new RequestCallback<GetCartMsgRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest request, GetCartMsgRequest.Response data) {

                cartMsgRequest = null;
                hideLoading();
                // cartMsg is set only here; until then it is null and the amount methods fall into
                // their catch blocks.
                if (data != null) {
                    cartMsg = data;
                    bindCartMsg(data);
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int resultCode, String resultDesc) {
                cartMsgRequest = null;
                hideLoading();
                showToast(resultDesc);
            }
        });
    }

    private void bindCartMsg(GetCartMsgRequest.Response msg) {

        payCountText.setText("￥" + amountText);
        try {
            // If parsing fails, totalAmount keeps its earlier value while the raw text is still
            // displayed.
            totalAmount = Double.parseDouble(amountText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 有支付宝支付
        if (msg.supportAliPay.equals("1")) {
            aliPayItem.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg.aliPayDesc)) {
                aliPayItem.getTipView().setText(msg.aliPayDesc);
                aliPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            aliPayItem.setVisibility(View.GONE);
        }

        //有微信支付
        if (msg.supportWeixinPay.equals("1")) {
            wxPayItem.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg.weixinPayDesc)) {
                wxPayItem.getTipView().setText(msg.weixinPayDesc);
                wxPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            wxPayItem.setVisibility(View.GONE);
        }

        //有农行支付
        if (msg.supportABCPay.equals("1")) {
            nhPayItem.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg.abcPayDesc)) {
                nhPayItem.getTipView().setText(msg.abcPayDesc);
                nhPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            nhPayItem.setVisibility(View.GONE);
        }

        //有陶心卡支付
        if (msg.supportTxk.equals("1") && !msg.txkNum.equals("0")) {
            // The balance is compared as the string "0", so only that exact text hides the row.
            taoCardItem.setVisibility(View.VISIBLE);
            taoCardItem.setSubTitle(msg.txkNum);
        } else {
            taoCardItem.setVisibility(View.GONE);
        }

        //有V余额支付
        if (msg.supportVcount.equals("1") && !msg.vcount.equals("0")) {
            moneyItem.setVisibility(View.VISIBLE);
            moneyItem.setSubTitle(msg.vcount);
        } else {
            moneyItem.setVisibility(View.GONE);
        }
        // Runs after the rows are set up, because it checks the deduction rows.
        applyDiscounts();
    }

    /**
     * Starts from totalAmount every time and takes off V balance first, then the Tao card from
     * what remains, with 0 as the floor. Example: total 50, V 30 and card 40 give 20 after V, and
     * then 0 because 40 exceeds 20.
     */
    private void recalcAmount() {
        payableAmount = totalAmount;
        try {
            // 扣除已选中的V余额和陶信卡，不足时应付为 0
            if (cartMsg.supportVcount.equals("1") && moneyItem.isChecked()) {
                if (payableAmount < Double.parseDouble(cartMsg.vcount)) {
                    payableAmount = 0;
                } else {
                    payableAmount -= Double.parseDouble(cartMsg.vcount);
                }
            }
            if (cartMsg.supportTxk.equals("1") && taoCardItem.isChecked()) {
                if (payableAmount < Double.parseDouble(cartMsg.txkNum)) {
                    payableAmount = 0;
                } else {
                    payableAmount -= Double.parseDouble(cartMsg.txkNum);
                }
            }

            // Rounds half-up to two places, so a difference like 23.199999999999996 shows as 23.2.
            payableAmount = new BigDecimal(payableAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            payCountText.setText("￥" + payableAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyDiscounts() {
        payableAmount = totalAmount;

        try {
            // 默认先用V余额，再用陶信卡抵扣
            if (cartMsg.supportVcount.equals("1") && !cartMsg.vcount.equals("0")) {
                moneyItem.setChecked(true);
                if (payableAmount < Double.parseDouble(cartMsg.vcount)) {
                    payableAmount = 0;
                    payCountText.setText("￥" + payableAmount);
                    return;
                }
                payableAmount -= Double.parseDouble(cartMsg.vcount);
            }
            if (cartMsg.supportTxk.equals("1") && !cartMsg.txkNum.equals("0")) {
                taoCardItem.setChecked(true);
                if (payableAmount < Double.parseDouble(cartMsg.txkNum)) {
                    payableAmount = 0;
                    payCountText.setText("￥" + payableAmount);
                    return;
                }
                payableAmount -= Double.parseDouble(cartMsg.txkNum);
            }
            // If deductions bring the amount to exactly 0 without an early return, the shown text
            // is not updated here.
            if (payableAmount > 0) {
                aliPayItem.setChecked(true);
                // 保留两位小数
                payableAmount = new BigDecimal(payableAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                payCountText.setText("￥" + payableAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Read-only list of the scanned goods; rows are disabled, and getItem and getItemId return
     * fixed values.
     */
    private class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return (null == goodsList || null == goodsList) ? 0 : goodsList.size();
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view is reused only if its tag holds this adapter's ViewHolder; otherwise
            // a new row is inflated.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = LayoutInflater.from(ScanPayActivity.this).inflate(R.layout.item_pay_big, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.countView = (TextView) convertView.findViewById(R.id.count);
                holder.priceView = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(goodsList.get(position).goods_name);
            holder.countView.setText("X" + goodsList.get(position).quantity);
            holder.priceView.setText("\u00A5" + goodsList.get(position).price);

            return convertView;
        }

        private class ViewHolder {
            public TextView nameView;
            public TextView countView;
            public TextView priceView;
        }
    }

    @Override
    protected void handleBack() {
        // After confirmation, with no order id it leaves normally; with an order id it opens the
        // order lists through gotoOrders.
        showConfirmDialog(null, "您确认要放弃这次支付吗？", "确认", "取消", new LKBaseActivity.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(orderId)) {
                    onBackPressed();
                } else {
                    gotoOrders();
                }
            }
        });
    }
}
