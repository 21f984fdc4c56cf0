package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * 获取用户的收货地址列表
 */
public class DataRequest extends BaseRequest {

    public DataRequest(Context context, Class resultClass) {
        super(context);
        // GET
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.address&act=getAddressList";
        setResultClass(resultClass);
    }
}
