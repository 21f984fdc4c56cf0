package com.elvonia.mobile.data;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the user as the order list sends it: its goods, amounts and state (base), the
 * consignee (extmMsg), the latest shipping record (shippingmsg) and, for some orders, a share.
 * Serializable, so the list hands it to the detail screen in the intent.
 */
public class Order implements Serializable {
    public List<Goods> goodsList;
    public ShippingInfo shippingmsg;
    public Base base;
    public ExtmMsg extmMsg;
    public Share share;

    public static class Goods implements Serializable {
        public String goodsId;
        public String specId;
        public String goodsName;
        public String goodsImage;
        public String pricePurchase;
        public int quantity;
    }

    public static class Base implements Serializable {
        public String orderSnMain;
        public String taoOrderSn;
        /** "1": the order is shown by orderSnMain, else by taoOrderSn. */
        public String isOrder;
        public String state;
        /** Goods and postage, before the discount. */
        public String totalPrice;
        public double discount;
        public String shippingFee;
        public String addTime;
        public String shipTime;
        public String shipping;
        public String payType;
        public String postscript;
        public String invoiceHeader;
        public String arrivalCode;
    }

    public static class ExtmMsg implements Serializable {
        public String consignee;
        public String phoneMob;
        public String address;
    }
}
