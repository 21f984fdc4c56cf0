package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The store that delivers to a saved address (code 400: none).
 */
public class GetStoreIdRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input implements UnmixData {
        public int addressId;
    }

    public GetStoreIdRequest(Input input, Context context, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=getStoreId";
        setResultClass(resultClass);
        setQueryString("&addressId=" + input.addressId);
    }
}
