/*
 * GET request for a paged goods list, filtered by category or keywords. The constructor fixes the
 * endpoint, and buildQuery turns an Input into an '&key=value' string. setQueryString in
 * BaseRequest then splits that string into query parameters.
 */
package com.elvonia.mobile.request;

import android.content.Context;
import android.text.TextUtils;

import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.data.GoodsRecommendation;
import com.elvonia.mobile.data.UnmixData;
import com.elvonia.mobile.request.base.BaseRequest;

import java.util.List;

public class GoodsListRequest extends BaseRequest {

    public static class Response implements UnmixData {
        public List<GoodsRecommendation> cateList;
    }

    public static class Input implements UnmixData {
        public String cateId;
        public String keywords;
        public int pageNum;
        public int pageSize;
    }

    public GoodsListRequest(Context context, Input input, Class classOfT) {
        super(context);
        // GET
        method = 0;
        url = DomainManager.getInstance().getDomainUrl() + "/index.php?app=api.goods&act=getAllGoods";
        setResultClass(classOfT);
        // setQueryString replaces queryParams, so after this call they hold exactly the filter and
        // paging pairs built below.
        setQueryString(buildQuery(input));
    }

    /**
     * Category and keywords are added only when non-empty, while pageNum and pageSize are always
     * added. For example, cateId "12", pageNum 1 and pageSize 20 give
     * "&cateId=12&pageNum=1&pageSize=20". A pageNum of 0 still gives "pageNum=0", which
     * setQueryString keeps because "0" is not empty. Values are not URL-encoded here, so a keyword
     * containing '&' or '=' is split at that character when setQueryString parses the string.
     */
    private String buildQuery(Input input) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(input.cateId)) {
            builder.append("&cateId=").append(input.cateId);
        }
        if (!TextUtils.isEmpty(input.keywords)) {
            builder.append("&keywords=").append(input.keywords);
        }
        builder.append("&pageNum=").append(input.pageNum);
        builder.append("&pageSize=").append(input.pageSize);
        return builder.toString();
    }
}
