/*
 * Static entry points that each return a new builder preset with its page's link. Callers chain
 * the builder's setters and then call build().
 */
package com.elvonia.intent;

public class LKIntentFactory {

	/**
	 * Creates a view intent for any URI string, with no page-specific accessors.
	 */
	public static LKIntentBuilder geneCommonBuilder(String uri) {
		return new LKIntentBuilder(uri);
	}
	
	public static LKMainShopIntentBuilder geneMainShopBuilder() {
		return new LKMainShopIntentBuilder();
	}
	
	public static LKMyWalletIntentBuilder geneMyWalletBuilder() {
		return new LKMyWalletIntentBuilder();
	}
	
	public static LKMyAccountSafeIntentBuilder geneMyAccountSafeIntentBuilder() {
		return new LKMyAccountSafeIntentBuilder();
	}
	
	public static LKSetPwdIntentBuilder geneSetPwdIntentBuilder() {
		return new LKSetPwdIntentBuilder();
	}
	
	public static LKAllCategoryIntentBuilder geneAllCategoryIntentBuilder() {
		return new LKAllCategoryIntentBuilder();
	}
	
	public static LKWebViewIntentBuilder geneWebViewIntentBuilder() {
		return new LKWebViewIntentBuilder();
	}
	
	public static LKGoodsDetailIntentBuilder geneGoodsDetailBuilder() {
		return new LKGoodsDetailIntentBuilder();
	}
	public static ChooseCityIntentBuilder geneChooseCityBuilder() {
		return new ChooseCityIntentBuilder();
	}
	
	public static StoreListIntentBuilder geneStoreListBuilder() {
		return new StoreListIntentBuilder();
	}
	
	public static StoreDetailIntentBuilder geneStoreDetailBuilder() {
		return new StoreDetailIntentBuilder();
	}
}
