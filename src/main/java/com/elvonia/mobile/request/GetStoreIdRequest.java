/*
 * Asks which store delivers to one saved address, sending its id as the only query parameter.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The store that delivers to one of the user's addresses.
 */
public class GetStoreIdRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public long addressId;
    }

    public GetStoreIdRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.store&act=getStoreId";
        setResultClass(resultClass);
        // addressId is a long, so an Input left as created sends &addressId=0, while id 881 sends
        // &addressId=881.
        setQueryString("&addressId=" + input.addressId);
    }
}
