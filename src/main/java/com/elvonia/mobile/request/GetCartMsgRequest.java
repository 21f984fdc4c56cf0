/*
 * Fetches what the pay page needs for a store. The two Input strings go out as query pairs, and
 * the reply is read into Response. Its flags and descriptions are plain strings, and its last
 * address sits in a nested bean behind a getter.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The pay page's options: the payments offered, the balances, the last address sent to.
 */
public class GetCartMsgRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String store_id;
        public String isFromWrd;
    }

    /**
     * Every field here, including vcount and txkNum, is a String, so any numeric use needs parsing
     * by the reader.
     */
    public static class Response implements UnmixData {
        public String supportAliPay;
        public String supportWeixinPay;
        public String supportABCPay;
        public String supportTxk;
        public String supportVcount;
        public String aliPayDesc;
        public String weixinPayDesc;
        public String abcPayDesc;
        public String vcount;
        public String txkNum;
        /**
         * Private, unlike the other fields, so it is read only through getLastAddressInfo.
         */
        private LastAddressInfoBean lastAddressInfo;

        public LastAddressInfoBean getLastAddressInfo() {
            return lastAddressInfo;
        }

        /**
         * Its four fields are private strings with getters and no setters, so other classes cannot
         * change the bean once it is parsed.
         */
        public static class LastAddressInfoBean implements UnmixData {
            private String address;
            private String consignee;
            private String phone_mob;
            private String shop_id;

            public String getAddress() {
                return address;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getPhone_mob() {
                return phone_mob;
            }

            public String getShop_id() {
                return shop_id;
            }
        }
    }

    public GetCartMsgRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.pay&act=getCartMsg";
        setResultClass(resultClass);
        setQueryParams(new String[][] {{"store_id", input.store_id}, {"isFromWrd", input.isFromWrd}});
    }
}
