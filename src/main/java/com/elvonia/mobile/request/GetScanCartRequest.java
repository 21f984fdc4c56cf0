/*
 * Fetches the user's scan-and-go cart, sending dian_id as a query pair of a method 0 request.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

/**
 * The user's scan-and-go cart in a shop.
 */
public class GetScanCartRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String dian_id;
    }

    public GetScanCartRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.scan&act=getScanCart";
        setResultClass(resultClass);
        // This read uses a query pair, while the add and order calls send dian_id as a JSON string
        // pair with method 1.
        setQueryParams(new String[][] {{"dian_id", input.dian_id}});
    }
}
