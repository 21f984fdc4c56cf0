package com.elvonia.mobile.data;

/**
 * Reply of the goods detail request: the goods itself and the hot goods shown under it.
 */
public class GoodsDetails implements UnmixData {
    public GoodsMsg goodsMsg;
    public GoodsRecommendation hotGoodsList;
}
