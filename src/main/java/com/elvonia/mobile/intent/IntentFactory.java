package com.elvonia.mobile.intent;

import android.net.Uri;
import android.os.Parcelable;

import com.elvonia.mobile.data.CartOrderMsg;

public class IntentFactory {

    /**
     * Wraps any URL, for destinations that have no dedicated method here.
     */
    public static UrlIntentBuilder forUrl(String url) {
        return new UrlIntentBuilder(url);
    }

    /*
     * 主页面
     */

    public static UrlIntentBuilder mainTab(int index) {
        // The tab index is applied through MainIntent.setIndex; main(int) delegates here.
        return new MainIntent("elvonia://main").setIndex(index);
    }

    /*
     * 购物车详情
     */

    public static UrlIntentBuilder cartDetail() {
        return new UrlIntentBuilder("elvonia://cartdetail");
    }

    /*
     * 普通网页
     */

    public static WebIntent webPage() {
        return new WebIntent("elvonia://web");
    }

    public static UrlIntentBuilder manageAddress() {
        return new UrlIntentBuilder("elvonia://manageraddress");
    }

    /*
     * 登陆网页
     */

    public static UrlIntentBuilder loginWeb() {
        return new UrlIntentBuilder("elvonia://loginweb");
    }

    public static OrderDetailIntent orderDetail() {
        return new OrderDetailIntent("elvonia://orderdetail");
    }

	public static UrlIntentBuilder searchGoodsList() {
		return new UrlIntentBuilder("elvonia://searchgoodslist");
	}

	public static UrlIntentBuilder goodsDetailCart() {
		return new UrlIntentBuilder("elvonia://goodsdetailcart");
	}

	public static UrlIntentBuilder searchGoodsListByKeyword(String keyword) {
		// Same host as searchGoodsList, with the keyword appended as an encoded query
		// parameter.
		return new UrlIntentBuilder("elvonia://searchgoodslist?keyword=" + Uri.encode(keyword));
	}

    public static UrlIntentBuilder categoryGoodsList() {
        return new UrlIntentBuilder("elvonia://categorygoodslist");
    }

    public static UrlIntentBuilder categoryGoodsListById(long goodsId, String goodsName) {
        return new UrlIntentBuilder("elvonia://categorygoodslist?id=" + goodsId +"&name="+ goodsName);
    }

    /*
	 * 调用运营商品列表
	 */
	public static UrlIntentBuilder operationGoodsList(String title,String type) {
		// Title and type are likewise inserted without encoding.
		return new UrlIntentBuilder("elvonia://operationgoodslist?title="+ title + "&type=" + type);
	}

    public static IntentParams payOrderById(String id) {
        // Both payOrder methods target the same host and differ only in attaching an order id or a
        // CartOrderMsg.
        return new IntentParams("elvonia://payorder").setOrderId(id);
    }

    public static IntentParams payOrder(CartOrderMsg cartOrderMsg) {
        return new IntentParams("elvonia://payorder").setCartOrderMsg(cartOrderMsg);
    }

    public static AddAddressIntent addAddress() {
        return new AddAddressIntent("elvonia://addaddress");
    }

    public static UrlIntentBuilder address() {
        return new UrlIntentBuilder("elvonia://address");
    }

    public static CartChooseAddressIntent cartChooseAddress() {
        return new CartChooseAddressIntent("elvonia://cartchooseaddress");
    }

    public static UrlIntentBuilder goodsDetail(String goodsId, String relationId) {
        return new UrlIntentBuilder("elvonia://goodsdetail?id=" + goodsId + "&specid=" + relationId);
    }

    public static UrlIntentBuilder combination(int combinationId) {
        return new UrlIntentBuilder("elvonia://combination?aid=" + combinationId);
    }

    /*
     * 我的订单
     */

    public static OrderIntent order() {
        return new OrderIntent("elvonia://order");
    }

    public static UrlIntentBuilder settings() {
        return new UrlIntentBuilder("elvonia://set");
    }

    public static UrlIntentBuilder aboutUs() {
        return new UrlIntentBuilder("elvonia://aboutour");
    }

    public static PaySuccessIntent paySuccess() {
        return new PaySuccessIntent("elvonia://paysuccess");
    }


    public static UrlIntentBuilder couponList(int couponId, Parcelable list, int isUsable) {
    	// The returned builder already holds all three extras; a receiver reads them by wrapping
    	// its Intent in a CouponListIntent.
    	return new CouponListIntent(couponId, list, isUsable);
    }

    public static IntentParams2 shippingDetail() {
        return new IntentParams2("elvonia://shippingdetail");
    }

    public static IntentParams2 shipping(String orderSn) {
        // Starts from the shippingDetail builder and adds the order number.
        return shippingDetail().setOrderSn(orderSn);
    }

    public static UrlIntentBuilder main(int index) {
        return mainTab(index);
    }

    public static DetailAddressIntent detailAddress() {
        return new DetailAddressIntent("elvonia://detailaddress");
    }

    public static ModifyPasswordIntent modifyPassword() {
        return new ModifyPasswordIntent("elvonia://modifypassword");
    }

    public static UrlIntentBuilder myWallet(Parcelable list) {
        // The list is set in the WalletIntent constructor; setAccount is reachable only after
        // casting back to WalletIntent.
        return new WalletIntent(list);
    }

    public static CityIntent chooseAddress() {
        // Returns a CityIntent so callers can attach an id with setCityId.
        return new CityIntent("elvonia://chooseaddress");
    }

    public static UrlIntentBuilder chooseCity() {
        return new UrlIntentBuilder("elvonia://choosecity");
    }

    public static UrlIntentBuilder fakeToture() {
        return new UrlIntentBuilder("elvonia://faketoture");
    }
    public static AccountIntentReader safeAndAccount() {
		return new AccountIntentReader("elvonia://safeandaccount");
	}

    public static UrlIntentBuilder debug() {
        return new UrlIntentBuilder("elvonia://debug");
    }
}
