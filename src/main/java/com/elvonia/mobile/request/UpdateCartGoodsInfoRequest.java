/*
 * Changes a cart line: the constructor builds the updateCartGoodsInfo URL on the current domain,
 * appends specId, aId, flag and num as a raw query string and sets the class the answer is read
 * into, such as Response.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Sets the count of a goods spec (or of an activity, by aId) in the user's cart.
 */
public class UpdateCartGoodsInfoRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public String specId;
        public int aId;
        public int flag;
        public String num;
    }

    public static class Response implements UnmixData {
        public String specId;
        public int aId;
        public int num;
        public String message;
    }

    public UpdateCartGoodsInfoRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=updateCartGoodsInfo";
        setResultClass(resultClass);
        // Values are concatenated without encoding, each after an &, because the URL already has a
        // ? part; a null specId or num becomes the text "null".
        setQueryString("&specId=" + input.specId + "&aId=" + input.aId + "&flag=" + input.flag + "&num=" + input.num);
    }
}
