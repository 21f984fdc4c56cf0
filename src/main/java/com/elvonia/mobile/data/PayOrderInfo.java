/*
 * Plain data holder for an order-payment summary: a block of order totals, a list of coupons and
 * the goods lines, with nested types for the totals and for each goods line.
 */
package com.elvonia.mobile.data;

import java.util.List;

public class PayOrderInfo {

    public OrderMsg orderMsg;

    public List<Coupon> recommend;

    /**
     * 商品信息
     */
    public List<Goods> goodsList;

    /**
     * Money amounts are held as double values, and the shown code does no rounding or arithmetic
     * on them.
     */
    public static class OrderMsg {
        /**
         * 运费
         */
        public double shippingFee;
        /**
         * 商品总计
         */
        public double orderTotal;
        /**
         * 优惠价格
         */
        public double discountAmount;
        public String postscript;
        public double txkNum;
        /**
         * 实付金额
         */
        public double total;
        public double vcount;
    }

    /**
     * 商品信息
     */
    public static class Goods {
        public String goodsName;
        public double price;
        public int amount; // 数量
    }
}
