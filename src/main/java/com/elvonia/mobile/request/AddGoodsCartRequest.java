/*
 * Builds the add-to-cart request. The four Input fields go into the query string, and a reply read
 * as Response echoes spec and activity with the new count and a message.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Adds num (negative: removes) of a goods spec to the user's cart; the reply holds the new count.
 */
public class AddGoodsCartRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    /**
     * Same as createInput; both return a fresh, empty Input.
     */
    public static Input newInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String specId;
        public int aId;
        public int flag;
        public int num;
    }

    public static class Response implements UnmixData {
        public String specId;
        public int aId;
        public int num;
        public String message;
    }

    public AddGoodsCartRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=addGoodsCart";
        setResultClass(resultClass);
        // Fields are concatenated as they are, in this order. specId "12", aId 0, flag 1 and num
        // -1 give &specId=12&aId=0&flag=1&num=-1, and a null specId becomes the text null.
        setQueryString("&specId=" + input.specId + "&aId=" + input.aId + "&flag=" + input.flag + "&num=" + input.num);
    }
}
