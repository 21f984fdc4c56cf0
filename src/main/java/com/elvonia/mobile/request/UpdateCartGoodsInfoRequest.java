package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Sets the count of a cart line.
 */
public class UpdateCartGoodsInfoRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    /** flag 4 with aId: an activity's count; else specId's. num is the new count. */
    public static class Input implements UnmixData {
        public int aId;
        public int flag;
        public String num;
        public String specId;
    }

    public static class Response implements UnmixData {
        public int aId;
        public String message;
        public int num;
        public String specId;
    }

    public UpdateCartGoodsInfoRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=updateCart";
        setResultClass(resultClass);
        setQueryParams(new String[][] {{"aId", String.valueOf(input.aId)}, {"flag", String.valueOf(input.flag)},
                {"num", input.num}, {"specId", input.specId}});
    }
}
