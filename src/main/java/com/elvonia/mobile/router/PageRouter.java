package com.elvonia.mobile.router;

import com.elvonia.intent.LKIntentBuilder;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.UrlIntentBuilder;

/**
 * The links the group-buy pages open, by page: each returns a builder whose build() or toIntent()
 * gives the intent.
 */
public class PageRouter {

    public static UrlIntentBuilder mainPage(int tabIndex) {
        return IntentFactory.mainTab(tabIndex);
    }

    /** 商品搜索 */
    public static UrlIntentBuilder searchPage() {
        return new UrlIntentBuilder("elvonia://searchgoodslist");
    }

    public static UrlIntentBuilder loginPage() {
        return IntentFactory.loginWeb();
    }

    public static LKIntentBuilder storePage(String storeId) {
        return LKIntentFactory.geneStoreDetailBuilder().setStoreId(storeId);
    }

    public static TuanDetailPage tuanDetailPage() {
        return new TuanDetailPage();
    }

    public static OrderConfirmPage orderConfirmPage() {
        return new OrderConfirmPage();
    }

    /** An open group of a group-buy goods. */
    public static class TuanDetailPage extends UrlIntentBuilder {
        TuanDetailPage() {
            super("elvonia://tuandetail");
        }

        public TuanDetailPage tuanId(String tuanId) {
            intent.putExtra("tuanId", tuanId);
            return this;
        }
    }

    /** The group-buy order page: the goods, its store, alone ("0") or group ("1") buy, the group joined ("0": a new one). */
    public static class OrderConfirmPage extends UrlIntentBuilder {
        OrderConfirmPage() {
            super("elvonia://orderconfirm");
        }

        public OrderConfirmPage goods(HomeListData.GoodsBean.ListBean goods) {
            intent.putExtra("goods", goods);
            return this;
        }

        public OrderConfirmPage storeId(String storeId) {
            intent.putExtra("storeId", storeId);
            return this;
        }

        public OrderConfirmPage buyType(String buyType) {
            intent.putExtra("buyType", buyType);
            return this;
        }

        public OrderConfirmPage tuanId(String tuanId) {
            intent.putExtra("tuanId", tuanId);
            return this;
        }
    }
}
