package com.elvonia.mobile.data;

import java.util.List;

/**
 * The goods a detail page shows, at one spec: name, prices, banner images, labels, monthly sales,
 * purchase limit and tip (0: can be bought, 1: out of stock).
 */
public class GoodsMsg implements UnmixData {
    public String specId;
    public String goodsName;
    public String price;
    public String marketPrice;
    public int flag;
    public int sales;
    public int limitCount;
    public int tip;
    public List<String> goodsImageList;
    public List<Goods.Label> labels;
}
