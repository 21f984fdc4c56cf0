/*
 * Builds a POST that adds a delivery address. The caller fills an Input, the constructor
 * serialises it to JSON as the body, and the common parameters go on the URL.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 */
public class AddAddressRequest extends BaseRequest {

    public static Input createInput() {
        return new Input();
    }

    public static class Input {
        public String consignee;
        public String mobile;
        public String telphone;
        public int cityId;
        public int regionId;
        public String regionName;
        public String address;
        public String addressDetail;
        public String latitude;
        public String longitude;
        public int isDefault;
    }

    public AddAddressRequest(Input input, Context context, Class resultClass) {
        super(context);
        // POST
        this.method = 1;
        // The common parameters are appended to the URL, not put in the body, so the body holds
        // only the Input fields under their own names.
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=addAddress"
                + buildCommonParams().toString();
        try {
            // If the serialised text cannot be parsed, the exception is printed and construction
            // still goes on to set the result class.
            setJsonBody(new JSONObject(JsonParser.toJson(input)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResultClass(resultClass);
    }
}
