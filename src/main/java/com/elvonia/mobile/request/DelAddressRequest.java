/*
 * Deletes one delivery address with a POST whose JSON body holds only addressId, while the common
 * parameters go on the URL.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 删除收货地址
 */
public class DelAddressRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input {
        public int addressId;
    }

    public DelAddressRequest(Input input, Context context, Class resultClass) {
        super(context);
        // POST
        this.method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=delAddress"
                + buildCommonParams().toString();
        // addressId goes in as an int value, so an Input left as created sends 0.
        setJsonParams(new Object[][]{{"addressId", input.addressId}});
        setResultClass(resultClass);
    }
}
