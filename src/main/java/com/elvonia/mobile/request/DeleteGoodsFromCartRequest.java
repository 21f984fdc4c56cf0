package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Removes a line from the cart.
 */
public class DeleteGoodsFromCartRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    /** flag 4 with aId: an activity's line; else specId's. */
    public static class Input implements UnmixData {
        public int aId;
        public int flag;
        public String specId;
    }

    public DeleteGoodsFromCartRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=deleteCart";
        setResultClass(resultClass);
        setQueryParams(new String[][] {{"aId", String.valueOf(input.aId)}, {"flag", String.valueOf(input.flag)},
                {"specId", input.specId}});
    }
}
