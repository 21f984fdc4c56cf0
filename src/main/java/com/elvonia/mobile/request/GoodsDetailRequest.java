package com.elvonia.mobile.request;

import android.content.Context;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

import java.util.List;

/**
 * One goods' detail. With goodsId/specId the reply is GoodsDetails; with goods_id (the group-buy
 * page) it is Response, the goods with its specs, group buyers and store.
 */
public class GoodsDetailRequest extends BaseRequest {

    public static class Input implements UnmixData {
        public String goodsId;
        public String specId;
        public String goods_id;
    }

    public static class Response implements UnmixData {
        public List<HomeListData.GoodsBean.ListBean> result;
    }

    public GoodsDetailRequest(Context context, Input input, Class resultClass) {
        super(context);
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.goods&act=goodsDetail";
        setResultClass(resultClass);
        setQueryParams(new String[][]{{"goodsId", input.goodsId}, {"specId", input.specId}, {"goods_id", input.goods_id}});
    }
}
