package com.elvonia.mobile.data;

import java.util.List;

/**
 * One goods (one spec of it) as the lists, the home feed and the cart show it. Prices are decimal
 * strings; amount is the count in the cart.
 */
public class Goods {
    public String goodsId;
    public String specId;
    public String goodsName;
    public String goodsImage;
    public List<String> goodsImageList;
    public String price;
    public String marketPrice;
    /** 2 marks a promotion, whose market price shows struck through. */
    public int flag;
    public int stock;
    public int limitCount;
    public int tip;
    /** 1 when the goods can no longer be delivered. */
    public int overdue;
    public String amount;
    /** Why the cart cannot deliver this goods; empty when it can. */
    public String errorMsg;
    public List<Label> labels;

    public static class Label {
        public String imageUrl;
    }
}
