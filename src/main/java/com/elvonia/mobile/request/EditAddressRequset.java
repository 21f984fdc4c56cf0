/*
 * Edits a delivery address with a POST. Its Input holds every AddAddressRequest field plus
 * addressId, all serialised into the JSON body, with the common parameters on the URL.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑收货地址
 */
public class EditAddressRequset extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input extends AddAddressRequest.Input {
        public int addressId;
    }

    public EditAddressRequset(Input input, Context context, Class resultClass) {
        super(context);
        // POST
        this.method = 1;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=editAddress"
                + buildCommonParams().toString();
        try {
            // A JSONException from parsing the serialised text is printed, and the request is
            // still built with its result class.
            setJsonBody(new JSONObject(JsonParser.toJson(input)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResultClass(resultClass);
    }
}
