package com.elvonia.web.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvonia.common.ViewUtil;
import com.elvonia.intent.LKIntentFactory;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.web.activity.base.LKBusinessWebActivity;

/**
 * 复杂的web页面
 * 	用于处理分享等功能
 *
 */
public class ComplexWebActivity extends LKBusinessWebActivity {

	// 是否可以分享
	private boolean mIsShareEnabled = true;

	// 需要分享的内容
	private String mShareContent;

	@Override
	protected WebViewClient createWebViewClient() {
		return new ShareWebViewClient();
	}

	@Override
	protected void resetParams(String url) {

		// Only http and https URLs update the share flag and reach the base resetParams, so any
		// other scheme keeps the previous state.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			Uri uri = Uri.parse(url);
			// getQueryParameter gives null when dpshare is absent, which falls to the else branch,
			// so sharing defaults to on; "?dpshare=0" or "?dpshare=false" turns it off and
			// "?dpshare=1" keeps it on.
			String value = uri.getQueryParameter("dpshare");

			// dpshare为0或false时不显示分享
			if ("0".equals(value) || "false".equals(value)) {
				mIsShareEnabled = false;
			} else {
				mIsShareEnabled = true;
			}

			super.resetParams(url);
		}

	}

	/**
	 *	获取没有参数的url
	 * 
	 * @return
	 */
	private String getNoParamUrl() {

		String url = getUrl();

		int location = url.indexOf("?");

		// 返回不带参数的url
		if (location >= 0) {
			url = url.substring(0, location);
		}

		return url;

	}

	private void share() {
	}

	private void showShareBtn() {
	}

	@Override
	protected void showProgress() {

		super.showProgress();

		// While loading, the right bar item is hidden only when sharing is on; hideProgress brings
		// the share button back after the load.
		if(mIsShareEnabled) {
			super.hideRightBarItem();
		}
	}

	@Override
	protected void hideProgress() {

		super.hideProgress();

		if(mIsShareEnabled) {
			showShareBtn();
		} else {
			// The right title view may be null, so it is checked before it is hidden.
			if(mIbRightTitle != null) {
				ViewUtil.hideView(mIbRightTitle, true);
			}
		}

	}

	public class ShareWebViewClient extends NovaBusinessWebViewClient {

		public ShareWebViewClient() {

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			boolean bOverride = false;

			// The content parameter is kept and the link is consumed, so the WebView does not
			// navigate to the share URL.
			if(url.startsWith("share://_")){
				Uri uri = Uri.parse(url);
				mShareContent = uri.getQueryParameter("content");
				bOverride = true;

			}
			/*******
			 * 处理内部链接
			 */
			else if (url.startsWith("loukoustore://")) {
				int index=url.indexOf("=");
				String store_id=url.substring(index+1);
				Intent i= LKIntentFactory.geneStoreDetailBuilder().setStoreId(store_id).build();
				startActivity(i);
				
				bOverride=true;
			}
			
			else if(url.startsWith("buygoods://")){
				int index=url.indexOf("=");
				String store_id=url.substring(index+1);
				// The id is split out with the same first-'=' rule, and an empty string is passed
				// as the second argument.
				startActivity(IntentFactory.goodsDetail(store_id, "").build());
				bOverride=true;
			}
			else {
				bOverride = super.shouldOverrideUrlLoading(view, url);
			}

			return bOverride;

		}

	}

}
