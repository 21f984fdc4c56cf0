/*
 * Places a group-buy order: callers fill an Input from createInput(), and the constructor turns
 * its nine string fields into query parameters on the submitOrder endpoint of the current domain,
 * parsing the answer into resultClass. Response has fields for the main order sn, the order id and
 * the money of the placed order.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 拼团下单: an order of one spec, delivered to the address given or picked up at shop_id.
 */
public class SubmitOrderRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    /**
     * Every field is a string, so quantity and the ids go out as text; shop_id and address cover
     * the two ways the goods reach the buyer.
     */
    public static class Input implements UnmixData {
        public String spec_id;
        public String quantity;
        public String shop_id;
        public String consignee;
        public String phone_mob;
        public String address;
        public String buytype;
        public String tuan_id;
        public String source;
    }

    public static class Response implements UnmixData {
        public String order_sn_main;
        public String order_id;
        public String money;
    }

    public SubmitOrderRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.pay&act=submitOrder";
        setResultClass(resultClass);
        // Each pair is name then value, in the same order as Input's fields, and each key repeats
        // its field name exactly.
        setQueryParams(new String[][] {{"spec_id", input.spec_id}, {"quantity", input.quantity}, {"shop_id", input.shop_id},
                {"consignee", input.consignee}, {"phone_mob", input.phone_mob}, {"address", input.address},
                {"buytype", input.buytype}, {"tuan_id", input.tuan_id}, {"source", input.source}});
    }
}
