/*
 * Fetches the member centre summary into Response, which nests the order counts in OrderInfo and
 * the name and portrait in UserInfo. The balances and a page URL sit beside them. The request
 * sends no parameters, and its result class is typed to Response.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The newer member centre's figures: order counts by state, the user's name and portrait, the
 * balances and the 淘心卡 page.
 */
public class GetCenterInfoRequset extends BaseRequest {

    public static class Input implements UnmixData {
    }

    /**
     * Fields are public and also have getters for the two nested objects. vcount and txkNum are
     * doubles here, unlike the String fields of the same names in GetCartMsgRequest.Response.
     */
    public static class Response implements UnmixData {
        public OrderInfo orderInfo;
        public UserInfo userInfo;
        public double vcount;
        public double txkNum;
        public String txk_url;

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Three order counts by state, each an int with a getter.
     */
    public static class OrderInfo implements UnmixData {
        public int needpay;
        public int needstaff;
        public int needpicker;

        public int getNeedpay() {
            return needpay;
        }

        public int getNeedstaff() {
            return needstaff;
        }

        public int getNeedpicker() {
            return needpicker;
        }
    }

    public static class UserInfo implements UnmixData {
        public String user_name;
        public String portrait;

        public String getUser_name() {
            return user_name;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * The Input is unused; no query is added.
     */
    public GetCenterInfoRequset(Context context, Input input, Class<Response> resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.member&act=getCenterInfo";
        setResultClass(resultClass);
    }
}
