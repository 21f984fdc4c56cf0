/*
 * Declares what a web page screen must offer so page code can set its title, right-button text and
 * messages, reach its web view, and open, load, reload or leave pages.
 */
package com.elvonia.mobile.business.web.webview;

import com.elvonia.widget.LKWebView;

public interface WebViewCallback {
	void setPageTitle(String title);
	void setRightButtonText(String text);
	void showMessage(String message);

	/**
	 * 获取WebView
	 */
	LKWebView getWebView();

	/**
	 * 根据web传过来的url打开一个新页面
	 */
	void openPage(String url);;
	
	/**
	 * 关闭并回到前一页
	 */
	void goBack();
	
	/**
	 * 加载新链接
	 */
	void loadUrl(String url);
	
	/**
	 * 重新加载当前链接
	 */
	void reload();
}
