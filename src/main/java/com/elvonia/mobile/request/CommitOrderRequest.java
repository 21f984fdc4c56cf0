/*
 * Builds a POST request that submits an order. The caller fills an Input, including its nested
 * ShippingTimes, and the constructor turns it into the JSON body and points the request at the
 * order-submission endpoint with the shared query parameters attached. The parsed reply is
 * delivered as the given result class.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.BookingGoods;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class CommitOrderRequest extends BaseRequest {

    /**
     * Returns a fresh Input whose os field is already set to "android".
     */
    public static Input createInput() {
        return new Input();
    }

    /**
     * 提交订单请求参数
     */
    public static class Input implements UnmixData {
        public ShippingTimes shippingTimes;
        public String storeId;
        public String couponId;
        public long addressId;  //给谁送
        public String postscript;  //订单留言
        public String os = "android";
    }

    /**
     * 发货时间段
     */
    public static class ShippingTimes implements UnmixData {
        public List<BookingGoods> booking;
        public List<String> material;
    }


    public static class Result implements UnmixData {
        public String orderSnMain;
        public String needPay;  //是否需要支付
    }

    public CommitOrderRequest(Input input, Context context, Class<Result> resultClass) {
        super(context);
        // POST
        this.method = 1;
        // The common parameters are appended to the URL string itself. buildCommonParams starts
        // each pair with '&', so they follow the '?app=...&act=...' that the path already carries
        // and the query stays valid.
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.shopping&act=submitOrders"
                + buildCommonParams().toString();
        try {
            // method is set to 1 just above because setJsonBody only accepts a body for method 1
            // or 2; for any other method it would show a toast and drop the body. A JSONException
            // from re-parsing the serialized input is only printed, and the request then has no
            // body set here.
            setJsonBody(new JSONObject(JsonParser.toJson(input)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResultClass(resultClass);
    }
}
