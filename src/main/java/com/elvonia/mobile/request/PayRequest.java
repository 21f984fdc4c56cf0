/*
 * Turns the Input into query pairs on a method 0 request. The caller must pass the result class
 * that fits the chosen payment, since AliPay, WXPay and NhPay share only needPay.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Pays an order: the answer ("result") is what the chosen payment needs, read as AliPay, WXPay or
 * NhPay; needPay "0" means the balances paid it.
 */
public class PayRequest extends BaseRequest {

    /** paymentId/payment_id: 4 支付宝, 207 微信, 26 农行. */
    public static class Input implements UnmixData {
        /**
         * The order number and the payment id each have a camel-case field and an underscore
         * field, and both spellings are sent as separate pairs.
         */
        public String orderSnMain;
        public String order_sn_main;
        public int paymentId;
        public int payment_id;
        /**
         * These three ints are always sent, 0 included, unlike the payment ids.
         */
        public int payType;
        public int isTaoxinka;
        public int isVcount;
        public String userId;
    }

    public static class AliPay implements UnmixData {
        public String needPay;
        public String notifyUrl;
        public String orderSnMain;
        public String order_sn_main;
        public String outTradeNo;
        public String partner;
        public String seller;
        public String rsaPrivateKey;
        public String rsaPublicKey;
    }

    public static class WXPay implements UnmixData {
        public String needPay;
        public String partner;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String mPackage;
        public String sign;
    }

    public static class NhPay implements UnmixData {
        public String needPay;
        public String notifyUrl;
    }

    public PayRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.pay&act=pay";
        setResultClass(resultClass);
        // A payment id of 0 or below becomes a null pair value instead of "0". paymentId 207 with
        // payment_id 0 gives paymentId "207" and payment_id null.
        setQueryParams(new String[][] {{"orderSnMain", input.orderSnMain}, {"order_sn_main", input.order_sn_main},
                {"paymentId", input.paymentId > 0 ? String.valueOf(input.paymentId) : null},
                {"payment_id", input.payment_id > 0 ? String.valueOf(input.payment_id) : null},
                {"payType", String.valueOf(input.payType)}, {"isTaoxinka", String.valueOf(input.isTaoxinka)},
                {"isVcount", String.valueOf(input.isVcount)}, {"userId", input.userId}});
    }
}
