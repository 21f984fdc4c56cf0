/*
 * Removes an entry from the cart by putting aId, flag and specId into the query string of a method
 * 0 request.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * Removes a goods spec, or an activity (flag 4, by aId), from the user's cart.
 */
public class DeleteGoodsFromCartRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public int aId;
        public int flag;
        public String specId;
    }

    public DeleteGoodsFromCartRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=deleteGoodsFromCart";
        setResultClass(resultClass);
        // All three are sent whichever flag is used. Removing activity 7 with flag 4 and no spec
        // gives &aId=7&flag=4&specId=null.
        setQueryString("&aId=" + input.aId + "&flag=" + input.flag + "&specId=" + input.specId);
    }
}
