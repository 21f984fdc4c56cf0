/*
 * Checkout screen that shows an order's goods and totals and then pays for it through WeChat or
 * Alipay. It has two entry modes: with a cart message, the order does not exist yet, is priced by
 * BeforePayInfoRequest and is created by commitOrder; without one, the intent must carry an order
 * serial, and PayInfoRequest loads that order. submit either commits first and then calls itself
 * again with the serial that comes back, or goes straight to startPayment. startPayment gets
 * channel parameters from the server and hands off to the WeChat SDK or to an Alipay PayTask on a
 * worker thread. Every outcome ends in onPayResult, and the shared state is orderSn, couponId and
 * the paying, committing and payPending flags.
 */
package com.elvonia.mobile.business.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvonia.log.Logger;
import com.elvonia.network.BaseRequest;
import com.elvonia.net.RequestCallback;
import com.elvonia.hash.JsonParser;
import com.elvonia.hash.SignUtil;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.IntentParams;
import com.elvonia.mobile.business.main.MainActivity;
import com.elvonia.mobile.common.CartManager;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.LocationManager;
import com.elvonia.mobile.data.CartOrderMsg;
import com.elvonia.mobile.data.Coupon;
import com.elvonia.mobile.data.PayOrderInfo;
import com.elvonia.mobile.request.BeforePayInfoRequest;
import com.elvonia.mobile.request.CommitOrderRequest;
import com.elvonia.mobile.request.PayInfoRequest;
import com.elvonia.mobile.request.PayRequest;
import com.elvonia.mobile.widget.CheckboxItem;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.alipay.AlipayConfig;
import com.ellatra.mobile.taocz.alipay.RsaSigner;
import com.ellatra.mobile.taocz.wxapi.WxPayHelper;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PayOrderActivity extends LKTitleBarActivity {

    /**
     * Read-only adapter over goodsList. isEnabled returns false, so rows cannot be clicked.
     * getItem and getItemId return null and 0, so getView reads goodsList by position instead of
     * going through them.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            // goodsList stays null until the first showOrderInfo, so the list has zero rows while
            // loading.
            return goodsList != null ? goodsList.size() : 0;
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
            ViewHolder viewHolder;
            // A fresh row is inflated when there is no recycled view or its tag is not a
            // ViewHolder, so the cast in the else branch cannot fail.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = LayoutInflater.from(PayOrderActivity.this).inflate(R.layout.item_pay_goods, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
                // Set once at inflation, because the holder and its paint are reused for later
                // positions.
                viewHolder.priceView.getPaint().setFakeBoldText(true);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PayOrderInfo.Goods goods = goodsList.get(position);
            viewHolder.nameView.setText(goods.goodsName);
            // An amount of 3 is shown as "x3".
            viewHolder.countView.setText("x" + String.valueOf(goods.amount));
            // The price string is shown as received after a fixed prefix, without the
            // DecimalFormat that showOrderInfo uses for totals.
            viewHolder.priceView.setText("\uffe5" + goods.price);
            return convertView;
        }

        private class ViewHolder {
            public TextView nameView;
            public TextView countView;
            public TextView priceView;
        }

    }

    /**
     * Empty until an order exists. Its emptiness chooses the path in loadOrder, submit and
     * showOrderInfo, and commitOrder fills it for cart orders.
     */
    private String                   orderSn;
    private List<PayOrderInfo.Goods> goodsList;
    private GoodsAdapter             goodsAdapter;

    private PayInfoRequest           payInfoRequest;
    private BeforePayInfoRequest     beforePayInfoRequest;
    private PayRequest               payRequest;
    private ListView                 listView;
    private View                     payContainer;
    private CheckboxItem             wxPayItem;
    private CheckboxItem             aliPayItem;
    private TextView                 priceView;
    private TextView                 deliveryMoneyView;
    private TextView                 couponMoneyView;
    private EditText                 commentInput;

    private TextView                 couponNameView;
    private CheckboxItem             moneyItem;
    private CheckboxItem             taocardItem;

    private ViewGroup                couponContainer;
    /**
     * Starts at 0, takes the first recommended coupon when that id is positive, and becomes -1
     * when the selector returns no coupon. It is sent with both BeforePayInfoRequest and
     * CommitOrderRequest.
     */
    private int                      couponId    = 0;

    /**
     * Request code given to the coupon selector and matched again in onActivityResult.
     */
    private final int                requestCode = 8;

    /**
     * Re-entry guards that ignore repeated taps while a pay or commit request is in flight. Both
     * callbacks of each request clear them.
     */
    private boolean                  paying;
    private boolean                  committing;

    // 订单来自购物车信息
    private CartOrderMsg               cartOrderMsg;
    private CommitOrderRequest         commitOrderRequest;

    /**
     * True only between handing a request to WeChat and getting its broadcast result, or the next
     * onResume if that comes first.
     */
    private boolean payPending;
    /**
     * Receives the WeChat result as a local broadcast and rebuilds a PayResp from the extras.
     * errCode 0 counts as success and any other code as failure. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            payPending = false;
            PayResp payResp = new PayResp(intent.getExtras());
            if (payResp.errCode == 0) {
                onPayResult(true, "\u652f\u4ed8\u6210\u529f");
            } else {
                onPayResult(false, "\u652f\u4ed8\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Opens the login web screen and finishes when no city name is known. The rest of onCreate
    	// still runs afterwards.
    	loginIfNoCity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        initViews();

        IntentParams params = new IntentParams(getIntent());
        // A non-null cart message means the order is not created yet, so orderSn stays empty and
        // commitOrder will fill it.
        cartOrderMsg = params.getCartOrderMsg();

        if (null == cartOrderMsg) {
            orderSn = params.getOrderSn();
            // Without a cart message the serial is required. If it is missing, the screen shows a
            // toast and closes before anything is registered or loaded.
            if (TextUtils.isEmpty(orderSn)) {
                showLongToast("\u65e0\u6cd5\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f");
                finish();
                return;
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,
                new IntentFilter("com.elvonia.mobile.wxapi.WXPAY"));

        loadOrder();
    }

    /**
     * The header holds the coupon row, the balance and card checkboxes and the two channel
     * choices. The footer holds delivery fee, coupon discount and the comment input. Both are
     * added as non-selectable.
     */
    private void initViews()
    {
        listView = (ListView) findViewById(R.id.list);
        payContainer = findViewById(R.id.cont_pay);
        View header = LayoutInflater.from(this).inflate(R.layout.payorder_list_header, listView, false);
        View footer = LayoutInflater.from(this).inflate(R.layout.payorder_list_footer, listView, false);
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        goodsAdapter = new GoodsAdapter();
        listView.setAdapter(goodsAdapter);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        couponContainer = (ViewGroup) header.findViewById(R.id.cont_conpon);
        couponNameView = (TextView) header.findViewById(R.id.conpon_name);
        moneyItem = (CheckboxItem) header.findViewById(R.id.item_money);
        taocardItem = (CheckboxItem) header.findViewById(R.id.item_taocard);
        wxPayItem = (CheckboxItem) header.findViewById(R.id.item_wx_pay);
        aliPayItem = (CheckboxItem) header.findViewById(R.id.item_ali_pay);

        setTitleText("\u7ed3\u7b97\u4ed8\u6b3e");
        // WeChat starts selected, and the two listeners below always check one channel and uncheck
        // the other, so they act as a radio pair.
        wxPayItem.setChecked(true);
        wxPayItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayItem.setChecked(true);
                aliPayItem.setChecked(false);
            }
        });
        aliPayItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayItem.setChecked(true);
                wxPayItem.setChecked(false);
            }
        });
        priceView = (TextView) findViewById(R.id.price);
        deliveryMoneyView = (TextView) footer.findViewById(R.id.text_delivery_money);
        couponMoneyView = (TextView) footer.findViewById(R.id.text_coupon_money);
        commentInput = (EditText) footer.findViewById(R.id.input_comment);
        // Kept disabled until showOrderInfo enables it for cart orders, because only commitOrder
        // sends the comment text.
        commentInput.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If WeChat has not broadcast a result by the time the screen resumes, the payment counts
        // as failed. The receiver clears payPending first when its broadcast arrives earlier, so
        // the failure is not reported twice.
        if (payPending) {
            payPending = false;
            onPayResult(false, "\u652f\u4ed8\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        }
    }

    private void loginIfNoCity(){
    	String cityName = LocationManager.getInstance().getCityName();
    	if(cityName==null || cityName.isEmpty()){
    		startActivity(IntentFactory.loginWeb().build());
    		finish();
    	}
    }
    /**
     * An existing order reloads by its serial. A cart order reloads by couponId, so choosing a
     * coupon reprices the checkout.
     */
    private void loadOrder() {
        if (!TextUtils.isEmpty(orderSn)) {
            loadPayInfo(orderSn);
        } else {
            loadBeforePayInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    @Override
    protected void handleBack() {
        // After confirmation, leaving before an order exists is a plain back. Once orderSn is set,
        // the order list opens instead, because the order already exists.
        showConfirmDialog(null, "\u60a8\u786e\u8ba4\u8981\u653e\u5f03\u8fd9\u6b21\u652f\u4ed8\u5417\uff1f", "\u786e\u8ba4", "\u53d6\u6d88", new LKBaseActivity.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (orderSn == null) {
                    PayOrderActivity.this.onBackPressed();
                } else {
                    openOrderList();
                }
            }
        });

    }

    /**
     * The main screen opens on tab 3 first and the order screen opens on tab 1 second, so the
     * order screen ends up on top. Then this screen closes.
     */
    private void openOrderList() {
        startActivity(IntentFactory.mainTab(3).build());
        startActivity(IntentFactory.order().setTabIndex(1).build());
        finish();
    }

    /**
     * The checked channel maps to a payment id: 207 for WeChat, 4 for Alipay. For a cart order the
     * commit success callback sets orderSn and calls submit again, which then reaches startPayment
     * with the channel read afresh.
     */
    private void submit() {
        int paymentId;
        if (!wxPayItem.isChecked() && !aliPayItem.isChecked()) {
            showLongToast("\u8bf7\u9009\u62e9\u4e00\u79cd\u652f\u4ed8\u65b9\u5f0f");
            return;
        } else {

            if (wxPayItem.isChecked()) {
                paymentId = 207;
            } else if (aliPayItem.isChecked()) {
                paymentId = 4;
            } else {
                Logger.e("\u4e0d\u652f\u6301\u7684\u652f\u4ed8\u7c7b\u578b");
                return;
            }
        }

        if (TextUtils.isEmpty(orderSn)) {
            commitOrder();
        } else {
            startPayment(paymentId);
        }

    }

    /**
     * Loads the priced order for an existing serial, then hands it to showOrderInfo.
     */
    private void loadPayInfo(String sn) {
        PayInfoRequest.Input input = new PayInfoRequest.Input();
        input.orderSnMain = sn;
        payInfoRequest = new PayInfoRequest(this, input, PayOrderInfo.class);
        showLoading("\u6b63\u5728\u52a0\u8f7d...");
        startRequest(payInfoRequest, new RequestCallback<PayOrderInfo>() {
            @Override
            public void onSuccess(BaseRequest request, PayOrderInfo result) {
                hideLoading();
                showOrderInfo(result);
            }

            @Override
            public void onFailure(BaseRequest request, int status, String errmsg) {
                hideLoading();
                showLongToast(errmsg);
            }
        });
    }

    /**
     * Prices the cart for the current couponId. When the first recommended coupon has a positive
     * id, it is adopted, for example 12 becomes couponId 12 and is later sent by commitOrder. A
     * null result only hides the loading indicator.
     */
    private void loadBeforePayInfo() {
        BeforePayInfoRequest.Input input = new BeforePayInfoRequest.Input();
        input.couponId = couponId;
        beforePayInfoRequest = new BeforePayInfoRequest(this, input, PayOrderInfo.class);
        showLoading("\u6b63\u5728\u52a0\u8f7d...");
        startRequest(beforePayInfoRequest, new RequestCallback<PayOrderInfo>() {
            @Override
            public void onSuccess(BaseRequest request, PayOrderInfo result) {
                hideLoading();
                if (null != result) {
                    if (result.recommend != null && result.recommend.size() > 0
                            && result.recommend.get(0).couponId > 0) {
                        couponId = result.recommend.get(0).couponId;
                    }
                    showOrderInfo(result);
                }
            }

            @Override
            public void onFailure(BaseRequest request, int status, String errmsg) {
                hideLoading();
                showLongToast(errmsg);
            }
        });
    }

    /**
     * Shows the list and pay area, which stay hidden until the first load succeeds, then fills
     * them from the result.
     */
    private void showOrderInfo(PayOrderInfo result) {
        listView.setVisibility(View.VISIBLE);
        payContainer.setVisibility(View.VISIBLE);

        goodsList = result.goodsList;
        goodsAdapter.notifyDataSetChanged();

        // The first recommendation is shown only when its id is positive. Otherwise a fixed text
        // is shown. This overwrites any name that onActivityResult set before the reload.
        if (result.recommend != null && result.recommend.size() > 0 && result.recommend.get(0).couponId > 0) {
            couponNameView.setText(result.recommend.get(0).couponName);
        } else {
            couponNameView.setText("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u52b5");
        }

        // Choosing a coupon and writing a comment are possible only before the order is created.
        if (TextUtils.isEmpty(orderSn)) {
            couponContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCouponSelector();
                }
            });
            commentInput.setEnabled(true);
        }

        // Two fixed decimals after a currency sign, so 12.5 is shown as 12.50.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("\u00a50.00");

        // Double.MIN_VALUE is the smallest positive double, so any non-zero card amount shows the
        // option. A zero amount hides it and unchecks it, so startPayment sends isTaoxinka 0.
        if (Math.abs(result.orderMsg.txkNum) > Double.MIN_VALUE) {
            taocardItem.setVisibility(View.VISIBLE);
            taocardItem.setSubTitle(df.format(result.orderMsg.txkNum));
        } else {
            taocardItem.setVisibility(View.GONE);
            taocardItem.setChecked(false);
        }
        // Same rule for the balance amount: a hidden option is unchecked, so isVcount becomes 0.
        if (Math.abs(result.orderMsg.vcount) > Double.MIN_VALUE) {
            moneyItem.setVisibility(View.VISIBLE);
            moneyItem.setSubTitle(df.format(result.orderMsg.vcount));
        } else {
            moneyItem.setVisibility(View.GONE);
            moneyItem.setChecked(false);
        }
        priceView.setText(df.format(result.orderMsg.total));
        deliveryMoneyView.setText(df.format(result.orderMsg.shippingFee));

        if (result.recommend != null && result.recommend.size() > 0 && result.recommend.get(0).couponId > 0) {
            // The recommended discount is shown as a negative raw money string, and the field is
            // blank when there is no usable recommendation.
            couponMoneyView.setText("\uffe5-" + result.recommend.get(0).money);
        } else {
            couponMoneyView.setText("");
        }
    }

    /**
     * Passes the current couponId so the selector can show it, and matches the result through
     * requestCode.
     */
    private void openCouponSelector() {
        Intent intent = IntentFactory.couponList(couponId, null, 1).build();
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with this request code and non-null data is handled. A returned coupon
        // sets couponId and name, while a missing one sets couponId to -1. Either way the order
        // reloads so the totals follow the choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                if (data != null) {
                    Coupon coupon = data.getParcelableExtra("KEY_PARCLEABLE_EXTRA_SELECTED_COUPON");
                    if (coupon != null) {
                        couponId = coupon.couponId;
                        couponNameView.setText(coupon.couponName);
                        loadOrder();
                    } else {
                        couponId = -1;
                        loadOrder();
                    }

                }
            }
        }
    }

    /**
     * The committing flag drops a second call while one is in flight, and any earlier request
     * object is cancelled before a new one is built.
     */
    private void commitOrder() {
        if (committing)
            return;
        committing = true;
        if (commitOrderRequest != null) {
            commitOrderRequest.cancel();
        }

        CommitOrderRequest.Input input = CommitOrderRequest.createInput();
        input.addressId = cartOrderMsg.addressId;
        // The coupon id is sent as text, so -1 becomes "-1".
        input.couponId = "" + couponId;
        input.storeId = cartOrderMsg.storeId;
        input.postscript = commentInput.getText().toString();

        // Shipping times are copied only when the cart message carries them. Otherwise the field
        // stays unset.
        if (null != cartOrderMsg.shippingTimes) {
            input.shippingTimes = new CommitOrderRequest.ShippingTimes();
            input.shippingTimes.booking = cartOrderMsg.shippingTimes.booking;
            input.shippingTimes.material = cartOrderMsg.shippingTimes.material;
        }
        commitOrderRequest = new CommitOrderRequest(input, this, CommitOrderRequest.Result.class);
        showLoading("\u6b63\u5728\u63d0\u4ea4...");
        // On success, an order-created broadcast goes out, orderSn takes the returned serial, and
        // submit starts payment. The loading indicator is left on for startPayment to replace and
        // hide.
        startRequest(commitOrderRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, Object result) {
                // 通知购物车消息
                LocalBroadcastManager.getInstance(PayOrderActivity.this)
                        .sendBroadcast(new Intent("com.elvonia.order_created"));

                CommitOrderRequest.Result r = (CommitOrderRequest.Result) result;
                // 提交订单成功
                orderSn = r.orderSnMain;
                submit();
                committing = false;
            }

            @Override
            public void onFailure(BaseRequest request, int status, String errmsg) {
                // orderSn stays empty, so the next submit commits again.
                commitOrderRequest = null;
                hideLoading();
                showLongToast(errmsg);
                committing = false;
            }
        });
    }

    /**
     * Like commitOrder, this drops re-entry and cancels a previous request. The balance and card
     * flags come from the checkboxes that showOrderInfo may have hidden and unchecked.
     */
    private void startPayment(int paymentId) {
        if (paying)
            return;
        paying = true;
        if (payRequest != null) {
            payRequest.cancel();
        }

        PayRequest.Input input = new PayRequest.Input();
        input.payType = 2;
        input.paymentId = paymentId;
        input.orderSnMain = orderSn;
        input.isTaoxinka = taocardItem.isChecked() ? 1 : 0;
        input.isVcount = moneyItem.isChecked() ? 1 : 0;

        // With a null result class the callback gets the raw JSONObject, which is cast and parsed
        // below.
        payRequest = new PayRequest(this, input, null);
        showLoading("\u6b63\u5728\u652f\u4ed8...");
        startRequest(payRequest, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, Object result) {
                payRequest = null;
                // The channel is read from the checkboxes when the response arrives, not from
                // paymentId. A needPay of "0" or an empty one counts as success without launching
                // either SDK.
                if (aliPayItem.isChecked()) {
                    PayRequest.AliPay aliPay = JsonParser.parse(((JSONObject) result).optJSONObject("result"),
                            PayRequest.AliPay.class);
                    if ("0".equals(aliPay.needPay) || TextUtils.isEmpty(aliPay.needPay)) {
                        onPayResult(true, null);
                    } else {
                        launchAliPay(aliPay);
                    }
                } else {
                    PayRequest.WXPay wxPay = JsonParser.parse(((JSONObject) result).optJSONObject("result"),
                            PayRequest.WXPay.class);
                    if ("0".equals(wxPay.needPay) || TextUtils.isEmpty(wxPay.needPay)) {
                        onPayResult(true, null);
                    } else {
                        launchWeChatPay(wxPay);
                    }
                }
                // Runs after the hand-off. For WeChat the receiver also hides loading when its
                // result comes back.
                hideLoading();
                paying = false;
            }

            @Override
            public void onFailure(BaseRequest request, int status, String errmsg) {
                payRequest = null;
                hideLoading();
                showLongToast(errmsg);
                paying = false;
            }
        });
    }

    /**
     * A missing or unsupported WeChat app only shows a toast and leaves payPending false, so the
     * user stays on this screen.
     */
    private void launchWeChatPay(PayRequest.WXPay info) {
        if (!WxPayHelper.isWxAppInstalled(this)) {
            showLongToast("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            return;
        }

        if (!WxPayHelper.isPaySupported(this)) {
            showLongToast("\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8\u529f\u80fd");
            return;
        }

        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = info.partner;
        req.prepayId = info.prepayId;
        req.packageValue = info.mPackage;
        req.nonceStr = info.nonceStr;
        req.timeStamp = info.timeStamp;

        // Keys are added in alphabetical order, and createSign joins them in list order, so this
        // order goes into the signed text.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = createSign(signParams);

        WxPayHelper.getApi(this).sendReq(req);

        // Set after sendReq so that onResume or the receiver can settle the outcome.
        payPending = true;
    }

    /**
     * Builds "appid=A&noncestr=N&...&timestamp=T&key=K" from the pairs in order plus the key, then
     * signs it with SignUtil. If signing throws, the method returns null.
     */
    private String createSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        String sign = null;
        try {
            sign = SignUtil.sign(sb.toString());
        } catch (Exception e) {

        }
        return sign;
    }

    /**
     * The seller, partner and keys from the server response are stored in the static AlipayConfig
     * fields, which buildAliPayOrderInfo and the signer read. They must be set before the order
     * text is built.
     */
    private void launchAliPay(PayRequest.AliPay info) {
        AlipayConfig.seller = info.seller;
        AlipayConfig.partner = info.partner;
        AlipayConfig.rsaPrivate = info.rsaPrivateKey;
        AlipayConfig.rsaPublic = info.rsaPublicKey;
        String orderInfo = buildAliPayOrderInfo(info.outTradeNo, info.orderSnMain, info.needPay, info.notifyUrl, "");

        // The signature is computed over the unsigned text, URL-encoded, and added with the sign
        // type as quoted parameters.
        String encOrderInfo = orderInfo + "&sign=\"" + URLEncoder.encode(RsaSigner.sign(orderInfo, AlipayConfig.rsaPrivate))
                + "\"&sign_type=\"RSA\"";

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String signedOrderInfo = encOrderInfo;

        // PayTask.pay runs on a new thread, and its result returns to onPayResult through
        // runOnUiThread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // 调用支付接口，获取支付结果
                boolean result = false;
                String msg = "";
                try {
                    // Braces are removed and the reply is split on ';'. A reply like
                    // "resultStatus={9000};memo={x}" becomes status "9000" and memo "x". Only the
                    // status "9000" counts as success, and the memo becomes the message.
                    String aliResult = alipay.pay(signedOrderInfo).replace("{", "").replace("}", "");
                    String[] aliResultArray = aliResult.split(";");
                    String resultStatus = "";
                    for (int i = 0; i < aliResultArray.length; i++) {
                        String temp = aliResultArray[i];
                        if (temp.startsWith("resultStatus=")) {
                            resultStatus = temp.substring(temp.indexOf("=") + 1);
                        }
                        if (temp.startsWith("memo=")) {
                            msg = temp.substring(temp.indexOf("=") + 1);
                        }
                    }
                    result = "9000".equals(resultStatus);
                } catch (Exception e) {
                    result = false;
                    msg = "\u652f\u4ed8\u51fa\u9519,\u8bf7\u91cd\u8bd5";
                }
                final boolean success = result;
                final String message = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(success, message);
                    }
                });
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Success broadcasts an order update, opens the success screen with orderSn and closes this
     * one. Failure clears the cart entries for orderSn and switches the main tab for cart orders,
     * shows the message, opens the order list and broadcasts the same update.
     */
    private void onPayResult(boolean result, String msg) {
        if (result) {
            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            startActivity(IntentFactory.paySuccess().setOrderSn(orderSn).build());
            finish();
        } else {
            if (null != cartOrderMsg) {
                CartManager.clearCart(orderSn);
                MainActivity.switchTab(3, 0);
            } 
            		
            showLongToast(msg);
            openOrderList();

            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Builds key="value" pairs joined by '&', reading partner and seller from AlipayConfig.
     * Subject is the order serial, total_fee is the needPay text, and only notify_url is
     * URL-encoded. The company parameter is not used.
     */
    private String buildAliPayOrderInfo(String outTradeNo, String orderSn, String price, String notifyUrl, String company) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        sb.append(AlipayConfig.partner);
        sb.append("\"");
        sb.append("&out_trade_no=\"");
        sb.append(outTradeNo);
        sb.append("\"");
        sb.append("&subject=\"");
        sb.append(orderSn);
        sb.append("\"");
        sb.append("&body=\"");
        sb.append("\u652f\u4ed8\u5b9d\u94b1\u5305");
        sb.append("\"");
        sb.append("&total_fee=\"");
        sb.append(price);
        sb.append("\"");
        sb.append("&notify_url=\"");
        sb.append(URLEncoder.encode(notifyUrl));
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

        // Same text as sb.toString().
        return new String(sb);
    }

}
