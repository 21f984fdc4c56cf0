package com.elvonia.mobile.router;

import com.elvonia.intent.LKIntentBuilder;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.OrderDetailIntent;
import com.elvonia.mobile.intent.OrderIntent;
import com.elvonia.mobile.intent.UrlIntentBuilder;
import com.elvonia.mobile.intent.WebIntent;

/**
 * The links the newer pages (group-buy, member centre) open, by page: each returns a builder whose
 * build() or toIntent() gives the intent. Order tabs count from 0.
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

    // ---- scan and go, store list ----

    /** The shop entered by its code: the home tab, which shows the current store. */
    public static UrlIntentBuilder shopDetail() {
        return IntentFactory.mainTab(0);
    }

    /** A store's page with its goods. */
    public static LKIntentBuilder storeProducts(String storeId, String storeName) {
        return storePage(storeId);
    }

    public static UrlIntentBuilder home(int tabIndex) {
        return mainPage(tabIndex);
    }

    public static WebPage web() {
        return webPage();
    }

    // ---- the member centre's pages (LkqsMyFragment) ----

    public static UrlIntentBuilder settingsPage() {
        return IntentFactory.settings();
    }

    public static UrlIntentBuilder aboutUsPage() {
        return IntentFactory.aboutUs();
    }

    public static UrlIntentBuilder aboutUsAltPage() {
        return aboutUsPage();
    }

    public static UrlIntentBuilder profilePage() {
        return IntentFactory.safeAndAccount();
    }

    public static OrderListPage orderListPage() {
        return orderList();
    }

    public static OrderListPage orderWrapListPage() {
        return orderList();
    }

    // ---- the pages the group-buy pay pages open ----

    public static UrlIntentBuilder page(int tabIndex) {
        return mainPage(tabIndex);
    }

    public static WebPage webPage() {
        return new WebPage();
    }

    public static WebPage getInstance() {
        return webPage();
    }

    /** The order list; tab counted from 0 (1: unpaid orders). */
    public static OrderListPage orderList() {
        return new OrderListPage();
    }

    public static OrderListPage orders() {
        return orderList();
    }

    public static OrderDetailPage orderDetail() {
        return new OrderDetailPage();
    }

    /** The shops to pick the goods up at; answers with resultCode 11 and the ShopData "address". */
    public static UrlIntentBuilder pickUpAddressList() {
        return new UrlIntentBuilder("elvonia://pickupaddresslist");
    }

    /** The delivery addresses; answers with resultCode 12 and the AddressInfo "address". */
    public static AddressListPage addressList() {
        return new AddressListPage();
    }

    public static class WebPage extends WebIntent {
        WebPage() {
            super("elvonia://web");
        }

        public WebPage url(String url) {
            setUrl(url);
            return this;
        }

        public WebPage title(String title) {
            setTitle(title);
            return this;
        }
    }

    public static class OrderListPage extends OrderIntent {
        OrderListPage() {
            super("elvonia://order");
        }

        public OrderListPage tab(int index) {
            setTabIndex(index);
            return this;
        }
    }

    public static class OrderDetailPage extends OrderDetailIntent {
        OrderDetailPage() {
            super("elvonia://orderdetail");
        }

        public OrderDetailPage orderId(String orderId) {
            withOrderId(orderId);
            return this;
        }
    }

    public static class AddressListPage extends UrlIntentBuilder {
        AddressListPage() {
            super("elvonia://address");
        }

        public AddressListPage selectedId(String addressId) {
            intent.putExtra("selectedId", addressId);
            return this;
        }
    }
}
