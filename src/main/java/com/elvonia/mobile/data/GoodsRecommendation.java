package com.elvonia.mobile.data;

import java.util.List;

/**
 * A titled group of goods: a category of the goods list, or a floor of the home feed.
 */
public class GoodsRecommendation {
    public OperationInfo operationInfo;
    public List<Goods> goodsList;
    public int total;
}
