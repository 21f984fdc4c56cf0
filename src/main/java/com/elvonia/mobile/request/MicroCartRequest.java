/*
 * Fetches a short form of the cart, read as Response into a goods list and an activity list, with
 * no parameters sent.
 */
package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.ActivityGoods;
import com.elvonia.mobile.data.Goods;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

import java.util.List;

/**
 * The user's cart in short: its goods and activities with their counts, for the badges.
 */
public class MicroCartRequest extends BaseRequest {

    /**
     * Empty input that the constructor never reads.
     */
    public static class MicroCartInput implements UnmixData {
    }

    /**
     * The two lists hold the cart's two kinds of entry, plain goods and activities, each with its
     * own element type.
     */
    public static class Response implements UnmixData {
        public List<Goods> goodsList;
        public List<ActivityGoods> activities;
    }

    public MicroCartRequest(Context context, MicroCartInput input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.cart&act=microCart";
        setResultClass(resultClass);
    }
}
