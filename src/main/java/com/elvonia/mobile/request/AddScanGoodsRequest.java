package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Puts the goods of a scanned bar code into the user's scan-and-go cart of the shop; answers the cart.
 */
public class AddScanGoodsRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String dian_id;
        public String bn;
    }

    public AddScanGoodsRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.scan&act=addScanGoods";
        setResultClass(resultClass);
        setJsonStringParams(new String[][] {{"dian_id", input.dian_id}, {"bn", input.bn}});
    }
}
