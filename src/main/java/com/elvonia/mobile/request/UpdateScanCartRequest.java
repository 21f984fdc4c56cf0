/*
 * Builds the scan-cart update for one goods in one shop: the constructor sets the updateScanCart
 * endpoint, passes dian_id, goods_id and quantity as string JSON parameters and sets the class the
 * returned cart is parsed into.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Changes a line of the scan-and-go cart by quantity ("1", "-1", "-n" removes it); answers the cart.
 */
public class UpdateScanCartRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String dian_id;
        public String goods_id;
        /**
         * Quantity is text, so a signed change such as "-1" is sent exactly as written.
         */
        public String quantity;
    }

    public UpdateScanCartRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.scan&act=updateScanCart";
        setResultClass(resultClass);
        setJsonStringParams(new String[][] {{"dian_id", input.dian_id}, {"goods_id", input.goods_id}, {"quantity", input.quantity}});
    }
}
