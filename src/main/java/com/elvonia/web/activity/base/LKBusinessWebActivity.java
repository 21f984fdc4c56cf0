/*
 * Loads the intent's URL when it is created and sends each later navigation through loadUrl, which
 * first calls resetParams so subclasses see every URL. In debug builds it shows the current URL
 * and a "stack" extra in two views, and tapping either one opens a dialog that copies its text.
 * NovaBusinessWebViewClient writes each started URL into the URL view. It also records when and
 * where the last load error happened, and skips that same URL if it is requested again within 200
 * ms.
 */
package com.elvonia.web.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvonia.common.LKUtils;
import com.elvonia.common.ViewUtil;
import com.ellatra.mobile.taocz.R;

public class LKBusinessWebActivity extends LKWebActivity {

	private static final String TAG = LKBusinessWebActivity.class
			.getSimpleName();

	// 用于显示当前url和堆栈
	private TextView mTvUrl;
	private TextView mTvStack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		loadUrl(getUrl());
	}

	private void initView() {
		// Outside debug builds the two views stay null, which is why onPageStarted checks mTvUrl
		// before using it.
		if (LKUtils.isDebug()) {
			
			CopyOnClickListener listener = new CopyOnClickListener();

			mTvStack = (TextView) findViewById(R.id.stack);
			mTvUrl = (TextView) findViewById(R.id.url);

			ViewUtil.showView(mTvStack);
			ViewUtil.showView(mTvUrl);
			
			mTvStack.setOnClickListener(listener);
			mTvStack.setText(stack());
			mTvUrl.setOnClickListener(listener);
			
		}
	}

	protected String getUrl() {
		return mUrl;
	}

	private String stack() {
		// A missing "stack" extra shows as empty text instead of null.
		String stack = getIntent().getStringExtra("stack");
		if (stack == null) {
			stack = "";
		}
		return stack;
	}

	@Override
	protected WebViewClient createWebViewClient() {
		return new NovaBusinessWebViewClient();
	}

	public void refresh(String url) {
		// With false, WebView clears its in-memory cache but keeps the files on disk before
		// reloading.
		webView.clearCache(false);
		loadUrl(url);
	}

	protected void loadUrl(final String url) {

		// A null or empty URL skips both resetParams and the load.
		if (!TextUtils.isEmpty(url)) {

			resetParams(url);

			Uri.Builder builder = Uri.parse(url).buildUpon();

			webView.loadUrl(builder.build().toString());

		}
	}

	// 点击后弹窗，可复制到剪贴板
	private class CopyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only TextViews react; the dialog shows their full text, and its positive button
			// copies that text to the clipboard.
			if (v instanceof TextView) {
				final String text = ((TextView) v).getText().toString();
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						LKBusinessWebActivity.this);
				builder.setMessage(text);
				builder.setPositiveButton("复制到剪贴板",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								clip.setText(text);
								showToast("已经复制到剪贴板");
							}
						});
				builder.setCancelable(true);
				builder.show();
			}
		}
	}

	public class NovaBusinessWebViewClient extends DPWebViewClient {

		/**
		 * Uptime in milliseconds of the last onReceivedError, and the URL that failed; they stay 0
		 * and null until an error occurs.
		 */
		private long mExceptionMillis = 0l;
		private String mExceptionUrl = null;

		public NovaBusinessWebViewClient() {

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (mTvUrl != null)
				mTvUrl.setText(url);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			mExceptionMillis = SystemClock.uptimeMillis();
			mExceptionUrl = failingUrl;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (!super.shouldOverrideUrlLoading(view, url)) {

				// 200毫秒内重复出错的同一url不再加载
				long mills = SystemClock.uptimeMillis() - mExceptionMillis;
				if (mills >= 0 && mills < 200 && url != null
						&& url.equals(mExceptionUrl)) {
					return true;
				}

				// URLs the parent client does not handle are loaded through the activity's
				// loadUrl, so resetParams runs for them too.
				loadUrl(url);
			}

			// The method returns true on every path, so the WebView never navigates by itself and
			// every load goes through this code.
			return true;
		}

	}

}
