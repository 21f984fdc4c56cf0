/*
 * Checkout screen for buying one goods item, either delivered to an address or collected at a
 * pick-up shop, and then paying for the order. onCreate requires a login, reads the goods, buy
 * type, group-buy id and store from the intent, and loads cart info. The cart info holds the saved
 * address, the enabled payment methods and the card and coin balances; fillCartInfo and
 * applyDefaultDeduction turn it into the amount to pay. The buy button runs validateOrder,
 * submitOrder and payOrder in that order. The pay response then starts the Alipay SDK on a worker
 * thread, hands off to WeChat, opens the nh web page, or finishes at once when nothing is owed.
 * The waiting flags are read in onResume to close out the WeChat and nh payments, and every
 * completed path ends in finishPayment or goToOrderDetail, which open the order pages and close
 * this one.
 */
package com.elvonia.mobile.business.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFormatException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.common.LKTitleBarActivity;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.CheckPay;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.request.GetCartMsgRequest;
import com.elvonia.mobile.request.NhBackCheckRequest;
import com.elvonia.mobile.request.PayRequest;
import com.elvonia.mobile.request.PickUpAddressListRequest;
import com.elvonia.mobile.request.SubmitOrderRequest;
import com.elvonia.mobile.router.PageRouter;
import com.elvonia.mobile.router.PayPageParams;
import com.elvonia.mobile.widget.CheckboxItem;
import com.elvonia.mobile.widget.TczNetworkImageView;
import com.elvonia.network.RequestCallback;
import com.elvonia.network.BaseRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.alipay.AlipayConfig;
import com.ellatra.mobile.taocz.alipay.RsaSigner;
import com.ellatra.mobile.taocz.wxapi.WxPayHelper;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 订单支付页面
 */
public class LkqsPayActivity extends LKTitleBarActivity {

    /**
     * Group-buy id sent as tuan_id with the order; onCreate replaces this default with the intent
     * value.
     */
    private String tuanId = "0";
    /**
     * Compared with "0" (address delivery: cost price, address rows) and "1" (pick-up: shop, name
     * and phone rows). It decides the unit price, the visible layouts and which inputs
     * validateOrder and submitOrder read.
     */
    private String buyType;
    /**
     * Kept while a submit is in flight so that a newer submit cancels it first; both callbacks
     * reset it to null.
     */
    private SubmitOrderRequest submitOrderRequest;    //提交订单的请求类
    private GetCartMsgRequest cartMsgRequest;
    /**
     * Same cancel-then-replace pattern as the submit request; nulled in both callbacks.
     */
    private PayRequest payRequest;
    /**
     * Request asking the server whether an order paid through the nh page still needs money;
     * cancelled if another check starts.
     */
    private NhBackCheckRequest nhCheckRequest;
    private TextView buyButton;
    private TextView payCountView;
    private ImageView setMoreButton;
    private TextView freightView;       //运费
    private RelativeLayout zitiLayout;
    private RelativeLayout addressLayout;
    private TextView storeNameView;
    private TextView payCountContextView;
    /**
     * Set only after the request is handed to WeChat; onResume consumes it once and ends the flow
     * on the unpaid path.
     */
    private boolean waitingWxReturn;
    /**
     * Set after the nh payment page is opened; onResume clears it and asks the server for the
     * order's payment state.
     */
    private boolean waitingNhReturn;
    /**
     * Stops a second pay request while one is outstanding; both pay callbacks clear it.
     */
    private boolean payInProgress;
    private ImageView addGoodsButton;       //添加商品数量
    private ImageView reduceGoodsButton;    //减少商品数量
    private TextView goodsNumView;
    /**
     * Never drops below 1, because the reduce handler only decrements when it is above 1;
     * submitOrder sends it as a string.
     */
    private int quantity = 1;                //购买商品数量

    PayPageParams intentArgs;
    private HomeListData.GoodsBean.ListBean goodsItem;
    //选择自提点地址
    PickUpAddressListRequest.ShopData selectedShop;
    //获得购物车信息
    GetCartMsgRequest.Response cartResponse;

    private TczNetworkImageView storeLogo;
    private String storeId;
    private TczNetworkImageView goodImage;
    private TextView payGoodTitleView;
    private TextView goodsSpecView;
    private RelativeLayout usernameLayout;
    private RelativeLayout telLayout;
    private TextView nameText;
    private TextView telText;
    private CheckboxItem nhPayItem;
    private CheckboxItem wxPayItem;
    private CheckboxItem aliPayItem;
    private CheckboxItem moneyItem;
    private CheckboxItem taoCardItem;
    private TextView zitiTextView;
    /**
     * Main order serial returned by the submit. Once it is non-empty, the back button leads to the
     * order detail instead of plain back, and the pay and nh check requests use it as their key.
     */
    private String orderSnMain;
    /**
     * Order id used by finishPayment and goToOrderDetail to open the order detail page.
     */
    private String orderId;
    private double orderMoney;
    private RelativeLayout spareLayout1;
    private RelativeLayout spareLayout2;
    private ImageView spareImageView1;
    private ImageView spareImageView2;
    private ImageView spareImageView3;
    private ImageView spareImageView4;
    private boolean spareFlag;
    /**
     * totalPrice minus the checked coin and card balances, floored at 0 and rounded to 2 decimals.
     * A value of 0 lets validateOrder skip the payment-method check.
     */
    private double payableAmount;       //需要支付的总金额
    private double unitPrice;           //商品单价
    private TextView addressEditText;
    private TextView addressText;
    /**
     * quantity × unitPrice rounded to 2 decimals; fillCartInfo first sets it to a single unit
     * price.
     */
    private double totalPrice;          //总价
    /**
     * Filled from the last saved address or from the address picker. The value "0" means no usable
     * address, and validateOrder rejects it.
     */
    private String addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkqs_pay_tuan);
        // Without a login the page closes at once and the login flow starts; the return below
        // keeps the rest of onCreate from running on a closing page.
        if (!UserSession.isLogin()) {
            finish();//关闭本页面
            UserSession.login(this, new UserSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginFailure() {
                    showToast("登录失败");
                }
            });
            return;
        }

        // Must run before the branch below, which toggles layouts that initViews looks up.
        initViews();


        //获得传过来的bundle数据
        intentArgs = new PayPageParams(getIntent());
        //当前商品
        goodsItem = intentArgs.getGoods();
        //购买类型：1为自提
        buyType = intentArgs.getBuyType();
        //团购Id
        tuanId = intentArgs.getTuanId();
        //商店Id
        storeId = intentArgs.getStoreId();
        //单价
        try {
            // Delivery prices the first spec by cost_price and pick-up by price; only spec index 0
            // is ever read. A missing spec, null buyType or bad number is caught here, which
            // leaves unitPrice at 0 and the layouts as inflated.
            if (buyType.equals("0")) {
                unitPrice = Double.parseDouble(goodsItem.getSpecs().get(0).getCost_price());
                zitiLayout.setVisibility(View.GONE);
                telLayout.setVisibility(View.GONE);
                usernameLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                unitPrice = Double.parseDouble(goodsItem.getSpecs().get(0).getPrice());
                //自提单价
                zitiLayout.setVisibility(View.VISIBLE);
                telLayout.setVisibility(View.VISIBLE);
                usernameLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载购物车信息
        loadCartMsg();
    }

    /**
     * Binds every view and wires the click handlers. The three third-party payment items behave
     * like one group, while the card and coin items are independent and recompute the amount when
     * toggled.
     */
    private void initViews() {
        setTitleText("结算付款");
        nhPayItem = (CheckboxItem) findViewById(R.id.item_nh_pay);
        zitiLayout = (RelativeLayout) findViewById(R.id.choose_zitidian);
        setMoreButton = (ImageView) findViewById(R.id.set_more);
        addressLayout = (RelativeLayout) findViewById(R.id.choose_address_layout);
        addressText = (TextView) findViewById(R.id.address_context);
        zitiTextView = (TextView) findViewById(R.id.ziti_text);
        usernameLayout = (RelativeLayout) findViewById(R.id.choose_username_layout);
        nameText = (TextView) findViewById(R.id.name_context);
        telLayout = (RelativeLayout) findViewById(R.id.choose_tel_layout);
        telText = (TextView) findViewById(R.id.tel_context);
        storeLogo = (TczNetworkImageView) findViewById(R.id.store_logo);
        storeNameView = (TextView) findViewById(R.id.store_name);
        goodImage = (TczNetworkImageView) findViewById(R.id.pay_good_img);
        payGoodTitleView = (TextView) findViewById(R.id.pay_good_title);
        goodsSpecView = (TextView) findViewById(R.id.pay_good_spec);
        addGoodsButton = (ImageView) findViewById(R.id.pay_good_add);
        goodsNumView = (TextView) findViewById(R.id.pay_good_num);
        reduceGoodsButton = (ImageView) findViewById(R.id.pay_good_jian);

        moneyItem = (CheckboxItem) findViewById(R.id.item_money);
        taoCardItem = (CheckboxItem) findViewById(R.id.item_taocard);
        wxPayItem = (CheckboxItem) findViewById(R.id.item_wx_pay);
        aliPayItem = (CheckboxItem) findViewById(R.id.item_ali_pay);

        buyButton = (TextView) findViewById(R.id.right_buy);
        freightView = (TextView) findViewById(R.id.mian_yun_fei);    //运费
        payCountView = (TextView) findViewById(R.id.pay_count);
        payCountContextView = (TextView) findViewById(R.id.pay_count_context);
        addressEditText = (TextView) findViewById(R.id.address_edit);

        zitiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 11 here and the 12 for the address list are the values onActivityResult
                // compares against to tell a chosen shop from a chosen address.
                startActivityForResult(PageRouter.pickUpAddressList().toIntent(), 11);
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current addressId so the address list can mark the one already in
                // use.
                Intent intent = PageRouter.addressList().selectedId(addressId).toIntent();
                startActivityForResult(intent, 12);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All checks and the submit-then-pay chain start from this one button.
                validateOrder();
            }
        });
        //选择支付方式
        wxPayItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this item and always unchecks the other two, so at most one of WeChat,
                // Alipay and nh is checked. All three unchecked is allowed.
                if (wxPayItem.isChecked()) {
                    wxPayItem.setChecked(false);
                } else {
                    wxPayItem.setChecked(true);
                }
                nhPayItem.setChecked(false);
                aliPayItem.setChecked(false);
            }
        });
        // 农行支付
        nhPayItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exclusive toggle as the WeChat item, applied to the nh item.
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
            public void onClick(View view) {
                // Same exclusive toggle for Alipay; applyDefaultDeduction may also check this item
                // when an amount remains after deductions.
                if (aliPayItem.isChecked()) {
                    aliPayItem.setChecked(false);
                } else {
                    aliPayItem.setChecked(true);
                }
                nhPayItem.setChecked(false);
                wxPayItem.setChecked(false);

            }
        });
        //淘信卡
        taoCardItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换选中状态
                if (taoCardItem.isChecked()) {
                    taoCardItem.setChecked(false);
                } else {
                    taoCardItem.setChecked(true);
                }
                // Switching the card changes the deduction, so the amount shown is recomputed from
                // totalPrice straight away.
                recalcPrice();
            }
        });
        //淘信币
        moneyItem.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换选中状态
                if (moneyItem.isChecked()) {
                    moneyItem.setChecked(false);
                } else {
                    moneyItem.setChecked(true);
                }
                // Same recompute for the coin balance; recalcPrice applies the coin before the
                // card.
                recalcPrice();
            }
        });
    }

    /**
     * Looked up on each call rather than cached. The name and phone fields are read for pick-up
     * orders and filled from the last saved address.
     */
    private EditText getNameEditText() {
        return (EditText) findViewById(R.id.name_edit);
    }

    private EditText getTelEditText() {
        return (EditText) findViewById(R.id.tel_edit);
    }

    /**
     * For delivery it needs address text, an addressId other than "0" and a contact line. For
     * pick-up it needs a shop with an id and a phone; the name may be empty. A payment method is
     * needed only while payableAmount > 0, so coins covering the whole total let the order go
     * through with no method checked.
     */
    private void validateOrder() {
        if (buyType.equals("0")) {
            if (TextUtils.isEmpty(addressEditText.getText().toString())) {
                showMessage("请选择收货地址");
                return;
            }
            if (addressId.equals("0")) {
                showMessage("请选择收货地址");
                return;
            }
            if (TextUtils.isEmpty(addressText.getText().toString())) {
                showMessage("请选择收货地址");
                return;
            }
        } else {
            if (selectedShop == null || TextUtils.isEmpty(selectedShop.shop_id)) {
                showMessage("请选择自提点");
                return;
            }
            if (TextUtils.isEmpty(getTelEditText().getText().toString())) {
                showMessage("请输入联系电话");
                return;
            }
        }
        // Uses the amount from the last recalcPrice or applyDefaultDeduction, not a fresh
        // calculation.
        if ((!wxPayItem.isChecked() && !aliPayItem.isChecked() && !nhPayItem.isChecked()) && payableAmount > 0) {
            showToast("请选择一种支付方式");
            return;
        } else {
            //提交订单
            startSubmit();
        }
    }

    /**
     * Single entry point into the submit-then-pay chain; it only delegates.
     */
    private void startSubmit() {
        submitOrder();
    }

    /**
     * 提交订单，成功后再发起支付
     */
    private void submitOrder() {
        // Cancels a submit still in flight so that only the newest response can start a payment.
        if (submitOrderRequest != null) {
            submitOrderRequest.cancel();
        }
        SubmitOrderRequest.Input input = SubmitOrderRequest.createInput();
        //规格id
        input.spec_id = goodsItem.getSpecs().get(0).getSpec_id();
        //购买数量
        input.quantity = "" + quantity;
        // Pick-up sends the shop plus the typed phone and name; delivery takes its contact details
        // from addressInfo instead.
        if (buyType.equals("1")) {
            //自提点id
            input.shop_id = selectedShop.shop_id;
            //联系电话
            input.phone_mob = getTelEditText().getText().toString();
            //联系人
            input.consignee = getNameEditText().getText().toString();
        } else {
            // addressInfo is filled either by fillCartInfo from the last saved address or by the
            // address picker in onActivityResult.
            input.address = addressEditText.getText().toString();
            input.phone_mob = addressInfo.phone_mob;
            input.consignee = addressInfo.consignee;
        }
        //购买类型：1为自提
        input.buytype = buyType;
        //团购id
        input.tuan_id = tuanId;
        //来源
        input.source = "3";
        //创建请求对象
        submitOrderRequest = new SubmitOrderRequest(input, this, SubmitOrderRequest.Response.class);
        showLoading("载入中......");
        sendRequest(submitOrderRequest, new RequestCallback<SubmitOrderRequest.Response>() {

            @Override
            public void onSuccess(BaseRequest error, SubmitOrderRequest.Response result) {
                submitOrderRequest = null;
                hideLoading();
                if (result != null) {
                    //订单sn
                    orderSnMain = result.order_sn_main;
                    // The order number and id are stored before payOrder runs because
                    // finishPayment, handleBack and the nh check read them later.
                    orderId = result.order_id;
                    orderMoney = Double.parseDouble(result.money);
                    showMessage("订单提交成功");
                    // Payment starts only after a successful submit; a null result just hides the
                    // loading view and leaves the page open.
                    payOrder(orderSnMain);
                }
            }

            @Override
            public void onFailure(BaseRequest error, int statusCode, String message) {
                submitOrderRequest = null;
                hideLoading();
                showToast("提交订单出错");
            }
        });
    }

    /**
     * 按选中的支付方式发起支付
     */
    private void payOrder(String orderSn) {
        // Stays 0 when no method is checked, which validateOrder allows only when payableAmount is
        // 0.
        int payment_id = 0;// 第三方的支付id 如：支付宝、微信等
        //获得支付方式的id
        if (wxPayItem.isChecked()) {
            payment_id = 210;    //微信ID;
        } else if (aliPayItem.isChecked()) {
            payment_id = 4;   //支付宝id
        } else if (nhPayItem.isChecked()) {
            payment_id = 26;   //农行ID
        }
        // While a pay request is outstanding, further calls do nothing.
        if (!payInProgress) {
            payInProgress = true;
            if (payRequest != null) {
                payRequest.cancel();
            }
            PayRequest.Input input = new PayRequest.Input();
            input.payment_id = payment_id;
            input.order_sn_main = orderSn;

            //是否使用淘信卡
            input.isTaoxinka = taoCardItem.isChecked() ? 1 : 0;
            //是否使用淘信币
            input.isVcount = moneyItem.isChecked() ? 1 : 0;

            // The response is read as a raw JSON object and parsed per method below, because each
            // method expects different fields under "result".
            payRequest = new PayRequest(this, input, null);
            showLoading("正在支付...");
            sendRequest(payRequest, new RequestCallback() {

                @Override
                public void onSuccess(BaseRequest error, Object result) {
                    payRequest = null;
                    // Branches on whichever item is checked when the response arrives, parsing
                    // "result" into the matching type. A needPay of "0" or empty means the
                    // deductions covered the order, so it finishes as paid without contacting a
                    // payment provider.
                    if (aliPayItem.isChecked()) {
                        // 解析json数据
                        PayRequest.AliPay aliPayInfo = JsonParser.parse(((JSONObject) result).optJSONObject("result"), PayRequest.AliPay.class);
                        if ("0".equals(aliPayInfo.needPay) || TextUtils.isEmpty(aliPayInfo.needPay)) {
                            finishPayment(true, null);
                        } else {
                            startAliPay(aliPayInfo);
                        }
                    } else if (wxPayItem.isChecked()) {
                        PayRequest.WXPay wxPayInfo = JsonParser.parse(((JSONObject) result).optJSONObject("result"), PayRequest.WXPay.class);
                        if ("0".equals(wxPayInfo.needPay) || TextUtils.isEmpty(wxPayInfo.needPay)) {
                            finishPayment(true, null);
                        } else {
                            startWxPay(wxPayInfo);
                        }
                    } else if (nhPayItem.isChecked()) {
                        PayRequest.NhPay nhPayInfo = JsonParser.parse(((JSONObject) result).optJSONObject("result"), PayRequest.NhPay.class);
                        //无需支付时直接完成
                        if ("0".equals(nhPayInfo.needPay) || TextUtils.isEmpty(nhPayInfo.needPay)) {
                            finishPayment(true, null);
                        } else {
                            // Payment happens on a web page at notifyUrl and no result comes back
                            // here directly. waitingNhReturn therefore makes onResume check with
                            // the server once the user comes back.
                            Intent intent = PageRouter.webPage().url(nhPayInfo.notifyUrl).title("农行支付").toIntent();
                            startActivity(intent);
                            waitingNhReturn = true;
                        }
                    } else {
                        // Reached when no method is checked, as with payment_id 0. The response is
                        // parsed as the Alipay type, and a non-zero needPay still starts Alipay.
                        PayRequest.AliPay aliPayInfo = JsonParser.parse(((JSONObject) result).optJSONObject("result"), PayRequest.AliPay.class);
                        if ("0".equals(aliPayInfo.needPay) || TextUtils.isEmpty(aliPayInfo.needPay)) {
                            finishPayment(true, null);
                        } else {
                            startAliPay(aliPayInfo);
                        }
                    }
                    // Runs after the branch has handed off. Alipay continues on its own thread,
                    // and WeChat and nh continue outside this page, so the guard is released here
                    // rather than when they finish.
                    hideLoading();
                    payInProgress = false;
                }

                @Override
                public void onFailure(BaseRequest error, int statusCode, String message) {
                    payRequest = null;
                    hideLoading();
                    showToast(message);
                    payInProgress = false;
                }
            });
        }

    }

    //完成支付
    private void finishPayment(boolean payResult, String payMessage) {
        // Success sends the order-update broadcast, opens the order list at tab 0 and then the
        // detail on top, and closes this page. Failure shows the message, opens tab 1 and the
        // detail through goToOrderDetail, then broadcasts. Both paths finish the page.
        if (payResult) {
            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            startActivity(PageRouter.orderList().tab(0).toIntent());
            startActivity(PageRouter.orderDetail().orderId(orderId).toIntent());
            finish();
        } else {
            showToast(payMessage);
            goToOrderDetail();
            Intent intent = new Intent("com.elvonia.merchant.order_update");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
    /**
     * The list is started first so the detail sits above it and back from the detail lands on the
     * list.
     */
    private void goToOrderDetail() {
        startActivity(PageRouter.orderList().tab(1).toIntent());
        startActivity(PageRouter.orderDetail().orderId(orderId).toIntent());
        finish();
    }

    /**
     * The server-supplied seller, partner and keys are written into the static AlipayConfig fields
     * first, because buildAliOrderInfo reads partner and seller from there. The order string is
     * then signed with the server's private key.
     */
    private void startAliPay(PayRequest.AliPay aliPayInfo) {
        //生成支付宝必要的信息
        AlipayConfig.seller = aliPayInfo.seller;
        AlipayConfig.partner = aliPayInfo.partner;
        AlipayConfig.rsaPrivateKey = aliPayInfo.rsaPrivateKey;
        AlipayConfig.rsaPublicKey = aliPayInfo.rsaPublicKey;

        // The order serial becomes the subject and needPay becomes total_fee, so Alipay is asked
        // only for the amount left after deductions.
        String orderInfo = buildAliOrderInfo(aliPayInfo.outTradeNo, aliPayInfo.order_sn_main,
                aliPayInfo.needPay, aliPayInfo.notifyUrl, "");

        // 对订单做RSA 签名
        String sign = RsaSigner.sign(orderInfo, AlipayConfig.rsaPrivateKey);
        // 仅需对sign 做URL编码
        sign = URLEncoder.encode(sign);
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + "sign_type=\"RSA\"";
        // The SDK pay call runs on a worker thread. Its outcome is handed back through
        // runOnUiThread because finishPayment shows toasts and starts activities.
        Thread payThread = new Thread() {

            @Override
            public void run() {
                // 返回结果
                boolean success = false;
                String msg = "";
                try {
                    PayTask payTask = new PayTask(LkqsPayActivity.this);
                    // 向支付宝发起付款
                    String result = payTask.pay(payInfo);
                    // 处理支付宝返回的交易结果
                    String[] spilted = result.replace("{", "").replace("}", "").split(";");
                    String resultStatus = "";
                    String returnMessage = "";
                    for (int i = 0; i < spilted.length; i++) {
                        String keyValuePair = spilted[i];
                        // 取得状态码
                        if (keyValuePair.startsWith("resultStatus=")) {
                            resultStatus = keyValuePair.substring(keyValuePair.indexOf("=") + 1);
                        }
                        // 取得提示消息
                        if (keyValuePair.startsWith("memo=")) {
                            returnMessage = keyValuePair.substring(keyValuePair.indexOf("=") + 1);
                        }
                    }
                    msg = returnMessage;
                    success = "9000".equals(resultStatus);
                } catch (Exception e) {
                    msg = "支付出错,请重试";
                }
                // Copied into finals so the UI-thread Runnable can capture them.
                final boolean arg0 = success;
                final String arg1 = msg;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        finishPayment(arg0, arg1);
                    }
                });
            }
        };
        payThread.start();

    }
    /**
     * If WeChat is missing or too old for payment, a toast is shown and waitingWxReturn stays
     * false, so onResume does nothing and the user can pick another method.
     */
    private void startWxPay(PayRequest.WXPay wxPayInfo) {
        if (!WxPayHelper.isWxAppInstalled(this)) {
            showToast("您还没有安装微信");
        } else if (!WxPayHelper.isPaySupported(this)) {
            showToast("您的微信版本不支持支付功能");
        } else {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            //商户号
            req.partnerId = wxPayInfo.partner;
            //预支付交易会话ID
            req.prepayId = wxPayInfo.prepayId;
            //扩展字段
            req.packageValue = wxPayInfo.mPackage;
            //随机字符串
            req.nonceStr = wxPayInfo.nonceStr;
            //时间戳
            req.timeStamp = wxPayInfo.timeStamp;
            //签名参数
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            //使用服务端返回的签名
            req.sign = wxPayInfo.sign;
            // Hands the request to the WeChat app. The signature used is the one the server
            // returned, not one computed here.
            WxPayHelper.getApi(this).sendReq(req);
            // Marks that leaving for WeChat is expected, so the next onResume closes out this
            // payment.
            waitingWxReturn = true;
        }
    }

    /**
     * Builds key="value" pairs joined by '&', with notify_url URL-encoded inside its quotes. For
     * example, orderNo "A1" and price "9.90" produce
     * ...&out_trade_no="A1"&...&total_fee="9.90"&... in that fixed order.
     */
    private String buildAliOrderInfo(String orderNo, String subject, String price, String notify_url, String sign) {
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=").append("\"").append(AlipayConfig.partner).append("\"");
        orderInfo.append("&out_trade_no=").append("\"").append(orderNo).append("\"");// 订单编号
        orderInfo.append("&subject=").append("\"").append(subject).append("\"");// 商品标题
        orderInfo.append("&body=").append("\"").append("支付宝钱包").append("\"");// 商品描述
        orderInfo.append("&total_fee=").append("\"").append(price).append("\"");// 订单金额
        orderInfo.append("&notify_url=").append("\"").append(URLEncoder.encode(notify_url)).append("\"");// 通知地址
        orderInfo.append("&service=").append("\"").append("mobile.securitypay.pay").append("\"");// 接口名称，固定值
        orderInfo.append("&_input_charset=").append("\"").append("UTF-8").append("\""); // 参数编码，固定值
        orderInfo.append("&payment_type=").append("\"").append("1").append("\""); // 支付类型，固定值
        orderInfo.append("&seller_id=").append("\"").append(AlipayConfig.seller).append("\"");// 卖家支付宝账号
        orderInfo.append("&it_b_pay=\"1m\"");
        return new String(orderInfo);
    }

    /**
     * Each flag is cleared before it is acted on, so one return is handled once. A return from
     * WeChat ends on the unpaid path and a return from the nh page triggers a server check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (waitingWxReturn) {
            waitingWxReturn = false;
            finishPayment(false, "支付失败,请重试");
        }
        if (waitingNhReturn) {
            waitingNhReturn = false;
            checkNhPayResult();
        }
    }

    /**
     * needMoney "0" counts as paid. Any other value or a failed request goes to the failure path,
     * which still opens the order detail; a null result does nothing.
     */
    private void checkNhPayResult() {
        if (nhCheckRequest != null) {
            nhCheckRequest.cancel();
        }
        NhBackCheckRequest.Input input = NhBackCheckRequest.createInput();
        input.order_sn_main = orderSnMain;
        nhCheckRequest = new NhBackCheckRequest(this, input, CheckPay.class);
        showLoading("载入中......");
        sendRequest(nhCheckRequest, new RequestCallback<CheckPay>() {

            @Override
            public void onSuccess(BaseRequest error, CheckPay result) {
                nhCheckRequest = null;
                hideLoading();
                if (result != null) {
                    if ("0".equals(result.needMoney)) {
                        finishPayment(true, null);
                    } else {
                        finishPayment(false, "支付失败,请重试");
                    }
                }
            }

            @Override
            public void onFailure(BaseRequest error, int statusCode, String message) {
                nhCheckRequest = null;
                hideLoading();
                finishPayment(false, "支付失败,请重试");
                showToast(message);
            }
        });
    }

    /**
     * Cancels an earlier cart request, then loads the cart info that drives the saved address,
     * method visibility and deductions.
     */
    private void loadCartMsg() {
        if (cartMsgRequest != null) {
            cartMsgRequest.cancel();
        }
        GetCartMsgRequest.Input input = GetCartMsgRequest.createInput();
        input.store_id = storeId;
        cartMsgRequest = new GetCartMsgRequest(input, this, GetCartMsgRequest.Response.class);
        showLoading("载入中......");
        sendRequest(cartMsgRequest, new RequestCallback<GetCartMsgRequest.Response>() {
            @Override
            public void onSuccess(BaseRequest error, GetCartMsgRequest.Response result) {
                cartMsgRequest = null;
                hideLoading();
                if (result != null) {
                    // Stored before fillCartInfo because recalcPrice and applyDefaultDeduction
                    // read balances from cartResponse and not from the argument.
                    cartResponse = result;
                    fillCartInfo(result);
                }
            }

            @Override
            public void onFailure(BaseRequest error, int statusCode, String message) {
                cartMsgRequest = null;
                hideLoading();
                showToast(message);
            }
        });
    }

    //填充购物车信息
    private void fillCartInfo(GetCartMsgRequest.Response response) {
        // No goods means nothing can be shown or ordered, so the page closes.
        if (goodsItem == null) {
            finish();
        } else {
            //上次填写的
            if (response.getLastAddressInfo() != null) {
                GetCartMsgRequest.Response.LastAddressInfoBean lastAddressInfoBean = response.getLastAddressInfo();
                getNameEditText().setText(lastAddressInfoBean.getConsignee());
                getTelEditText().setText(lastAddressInfoBean.getPhone_mob());
                //添加的地址
                addressEditText.setText(lastAddressInfoBean.getAddress());
                //地址列表编辑
                addressText.setText(lastAddressInfoBean.getConsignee() + "   " + lastAddressInfoBean.getPhone_mob());
                addressInfo.consignee = lastAddressInfoBean.getConsignee();
                addressInfo.phone_mob = lastAddressInfoBean.getPhone_mob();
                // The saved address id comes from getShop_id. "0" hides the contact line and turns
                // the address text into a prompt, which validateOrder then rejects.
                addressId = lastAddressInfoBean.getShop_id();
                if (addressId.equals("0")) {
                    addressText.setVisibility(View.GONE);
                    addressEditText.setText("请选择收货地址");
                } else {
                    addressText.setVisibility(View.VISIBLE);
                }
            }

            //显示店铺logo、店铺名
            if (goodsItem.getStore() != null) {
                // Logo and name are shown only when the goods carry store data; otherwise the
                // views keep their layout defaults.
                storeLogo.setUrl(goodsItem.getStore().getStore_logo());
                storeNameView.setText(goodsItem.getStore().getStore_name());
            }

            //显示商品图
            goodImage.setUrl(goodsItem.getBase().getDefault_image());
            //显示商品名
            payGoodTitleView.setText(goodsItem.getBase().getGoods_name());
            //显示商品数量
            goodsNumView.setText("" + quantity);
            //点击添加数量
            addGoodsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no upper bound here; each press rebuilds totalPrice from unitPrice.
                    quantity++;
                    //显示数量
                    goodsNumView.setText(""+quantity);
                    //设置减号颜色
                    reduceGoodsButton.setImageResource(R.drawable.g_reduce);
                    try {
                        // Example: 3 × 19.9 gives 59.699999999999996 as a double; BigDecimal keeps
                        // that expansion, setScale(2, HALF_UP) gives 59.70, and doubleValue
                        // returns 59.7.
                        totalPrice = quantity * unitPrice;
                        // 四舍五入取2位小数
                        BigDecimal bigDecimal = new BigDecimal(totalPrice);
                        totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        //重新计算金额、淘信卡、淘信币的抵扣
                        recalcPrice();
                    } catch (ParcelFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            //点击减少数量
            reduceGoodsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At quantity 1 nothing changes; reaching 1 switches the icon to the disabled
                    // style.
                    if(quantity>1){
                        //设置减号颜色
                        reduceGoodsButton.setImageResource(R.drawable.g_reduce);
                        quantity--;
                        if(quantity == 1){
                            //数量为1时显示不可减少的样式
                            reduceGoodsButton.setImageResource(R.drawable.btn_square_sbstract);
                        }
                        //显示数量
                        goodsNumView.setText(""+quantity);
                        //显示商品总价
                        try {
                            totalPrice = quantity * unitPrice;
                            // 四舍五入取2位小数
                            BigDecimal bigDecimal = new BigDecimal(totalPrice);
                            totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            //重新计算金额、淘信卡、淘信币的抵扣
                            recalcPrice();
                        } catch (ParcelFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });



            //需要支付的总金额
            payCountView.setText("￥" + unitPrice);
            try {
                //重新定义需要支付的总金额
                totalPrice = unitPrice;

                // The starting total is one unit, which matches quantity's initial 1; later
                // quantity changes go through the handlers above.
                payableAmount = totalPrice;

                // A method's row shows only when its support flag is exactly "1", and a non-empty
                // description is shown in red under it. A missing flag throws and is caught, which
                // skips every step after it, including the default deduction.
                if (response.supportAliPay.equals("1")) {
                    aliPayItem.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.aliPayDesc)) {
                        aliPayItem.getTipView().setText(response.aliPayDesc);
                        aliPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    aliPayItem.setVisibility(View.GONE);
                }
                if (response.supportWeixinPay.equals("1")) {
                    wxPayItem.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.weixinPayDesc)) {
                        wxPayItem.getTipView().setText(response.weixinPayDesc);
                        wxPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    wxPayItem.setVisibility(View.GONE);
                }
                if (response.supportABCPay.equals("1")) {
                    nhPayItem.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.abcPayDesc)) {
                        nhPayItem.getTipView().setText(response.abcPayDesc);
                        nhPayItem.getTipView().setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    nhPayItem.setVisibility(View.GONE);
                }
                //淘信卡数量不为0才显示
                if (response.supportTxk.equals("1") && !response.txkNum.equals("0")) {
                    // The card row needs support "1" and a balance other than "0"; the balance
                    // string is shown as the subtitle.
                    taoCardItem.setVisibility(View.VISIBLE);
                    taoCardItem.setSubTitle(response.txkNum);
                } else {
                    taoCardItem.setVisibility(View.GONE);
                }
                //淘信币数量不为0才显示
                if (response.supportVcount.equals("1") && !"0".equals(response.vcount)) {
                    moneyItem.setVisibility(View.VISIBLE);
                    moneyItem.setSubTitle(response.vcount);
                } else {
                    moneyItem.setVisibility(View.GONE);
                }

                // Runs after the rows' visibility is set, so the items it checks are already
                // shown.
                applyDefaultDeduction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from totalPrice each time and subtracts the coin, then the card, flooring at 0.
     * Example: total 30, vcount "10", txkNum "25": 30 − 10 = 20, and since 20 < 25 the card sets
     * it to 0.
     */
    private void recalcPrice() {
        //总金额
        payableAmount = totalPrice;
        try {
            // 支持淘信币并且选中
            if (cartResponse.supportVcount.equals("1") && moneyItem.isChecked()) {
                // 总金额小于淘信币的数额
                if (payableAmount < Double.parseDouble(cartResponse.vcount)) {
                    payableAmount = 0;
                } else {
                    payableAmount -= Double.parseDouble(cartResponse.vcount);
                }
            }
            // 支持淘信卡并且选中
            if (cartResponse.supportTxk.equals("1") && taoCardItem.isChecked()) {
                // 总金额小于淘信卡的数额
                if (payableAmount < Double.parseDouble(cartResponse.txkNum)) {
                    payableAmount = 0;
                } else {
                    payableAmount -= Double.parseDouble(cartResponse.txkNum);
                }
            }
            // Rounded to 2 decimals so subtractions like 50.3 − 10.1 display as 40.2 rather than a
            // long binary tail.
            BigDecimal bigDecimal = new BigDecimal(payableAmount);
            payableAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            payCountView.setText("￥" + payableAmount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the coin and card items whenever they are available. If either covers the remaining
     * amount it shows ￥0.0 and returns, leaving later items and Alipay unchecked. Example: total
     * 50, vcount "10", txkNum "25" gives 50 − 10 − 25 = 15, so Alipay is checked and ￥15.0 shown;
     * with a total of 30 the card step returns with 0.
     */
    private void applyDefaultDeduction() {

        payableAmount = totalPrice;
        try {
            // 支持淘信币
            if (cartResponse.supportVcount.equals("1") && !"0".equals(cartResponse.vcount)) {
                moneyItem.setChecked(true);
                // 总金额小于淘信币的数额
                if (payableAmount < Double.parseDouble(cartResponse.vcount)) {
                    payableAmount = 0;
                    payCountView.setText("￥" + payableAmount);
                    return;
                } else {
                    payableAmount -= Double.parseDouble(cartResponse.vcount);
                }
            }
            // 支持淘信卡
            if (cartResponse.supportTxk.equals("1") && !cartResponse.txkNum.equals("0")) {
                taoCardItem.setChecked(true);
                // 总金额小于淘信卡的数额
                if (payableAmount < Double.parseDouble(cartResponse.txkNum)) {
                    payableAmount = 0;
                    payCountView.setText("￥" + payableAmount);
                    return;
                } else {
                    payableAmount -= Double.parseDouble(cartResponse.txkNum);
                }
            }
            // 仍需支付时默认选中支付宝
            if (payableAmount > 0) {
                aliPayItem.setChecked(true);
                BigDecimal bigDecimal = new BigDecimal(payableAmount);
                payableAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                payCountView.setText("￥" + payableAmount);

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
     * Tells results apart by resultCode: 11 carries a pick-up shop and 12 carries an address, both
     * under the extra key "address".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 11) {
            selectedShop = (PickUpAddressListRequest.ShopData) data.getExtras().getSerializable("address");
            zitiTextView.setText(selectedShop.shop_name + "   " + selectedShop.address);
        } else if (resultCode == 12) {
            // Replaces addressInfo, so submitOrder uses this address's consignee and phone instead
            // of the last saved ones.
            addressInfo = (AddressInfo) data.getExtras().getSerializable("address");
            addressEditText.setText(addressInfo.address);
            //地址列表编辑
            addressText.setText(addressInfo.consignee + "   " + addressInfo.phone_mob);
            addressId = addressInfo.addr_id;
            // Same "0" rule as fillCartInfo: the contact line is hidden and the address text
            // becomes a prompt.
            if (addressId.equals("0")) {
                addressText.setVisibility(View.GONE);
                addressEditText.setText("请选择收货地址");
            } else {
                addressText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created up front so fillCartInfo can copy the saved consignee and phone into it before any
     * address is picked.
     */
    AddressInfo addressInfo = new AddressInfo();

    /**
     * 用户点击返回时调用
     */
    @Override
    protected void handleBack() {
        // After confirming, it goes plain back if no order was submitted yet. Once an order exists
        // it opens the order list at tab 1 and the order detail, so the unpaid order stays
        // reachable.
        showConfirmDialog(null, "您确认要放弃这次支付吗？", "确认", "取消", new LKBaseActivity.ConfirmCallback() {

            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(orderSnMain)) {
                    onBackPressed();
                } else {
                    goToOrderDetail();
                }
            }
        });
    }

}
