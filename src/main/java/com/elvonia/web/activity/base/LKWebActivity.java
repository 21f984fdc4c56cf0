package com.elvonia.web.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.application.LKApplication;
import com.elvonia.common.CityManager;
import com.elvonia.common.LKBaseActivity;
import com.elvonia.common.LKUtils;
import com.elvonia.common.Log;
import com.elvonia.common.ViewUtil;
import com.elvonia.intent.LKWebViewIntentBuilder;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.web.js.JsHandlerFactory;
import com.elvonia.web.js.base.BaseJsHandler;
import com.elvonia.widget.LKWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public class LKWebActivity extends LKBaseActivity {

	/**
	 * The page address with its default parameters added. It is the only value saved in
	 * onSaveInstanceState, and initData restores it from there.
	 */
	protected String mUrl;
	/**
	 * Title from the intent. When empty, resetParams fills it from the "title" query parameter,
	 * and onReceivedTitle replaces it with any non-empty page title. onPageFinished prefers it
	 * over the page's own title.
	 */
	protected String mTitle;

	protected TextView mTvTitle;
	protected ProgressBar mPbTitle;
	protected LKWebView webView;
	/**
	 * showMask and hideMask touch this only when it is non-null, but they change the web view's
	 * visibility either way.
	 */
	protected FrameLayout mask;

	protected TextView mTvRightTitle;
	protected ImageButton mIbRightTitle;
	protected ImageButton closeButton;
	protected View titleBar;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The order matters: setupView sets the content view that initView searches, initWebView
		// needs the webView found by initView, and initData runs last.
		setupView();
		initView();
		initWebView();
		initData(icicle);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", mUrl);
	}

	protected void setupView() {
		super.setContentView(R.layout.web);

		ImageButton buttton = (ImageButton) findViewById(R.id.left_title_button);

		buttton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
				
			}
		});
	}

	
	
	private void initView() {
		mLayWebParent = (ViewGroup) findViewById(R.id.web_cont);
		
		
		webView = (LKWebView) findViewById(R.id.webview);
		
		hideTitleBar();
		// 第一步
		mTvTitle = (TextView) findViewById(android.R.id.title);
		mPbTitle = (ProgressBar) findViewById(R.id.progress);
		mTvRightTitle = (TextView) findViewById(R.id.right_text_title_button);
	}

	/**
	 * When history exists, steps back and shows the close button, since the user is now inside the
	 * page flow. Otherwise it returns RES_CLOSE_VISIBLE, so that a calling LKWebActivity shows its
	 * own close button in onActivityResult, and then finishes.
	 */
	public void goBack() {
		if (!hasCustomBack()) {
			if (webView.canGoBack()) {
				webView.goBack();
				setCloseVisile(true);
			} else {
				setResult(RES_CLOSE_VISIBLE);
				finish();

			}
		}
	}

	private boolean hasCustomBack() {
		return false;
	}

	private void initWebView() {
		// 第二步,调用createWebChromeClient()方法
		WebChromeClient wcc = createWebChromeClient();
		// 第三步
		webView.setWebChromeClient(wcc);
		WebViewClient wvc = createWebViewClient();
		webView.setWebViewClient(wvc);
		// Network images stay blocked until onProgressChanged reports 100, so text renders first.
		webView.getSettings().setBlockNetworkImage(true);
		initWebSettings();
		// The name "android" must match the window.android calls in the script that
		// DPWebViewClient injects.
		webView.addJavascriptInterface(new UseMethod(), "android");
	}

	/**
	 * Appends user_id and uid only when F.USER_ID is non-empty, and locatecityid only when a
	 * located city is known. cityid, openid, versions, channel and screen size are always added,
	 * with width and height as decimal strings. app_name is "a_" followed by the package name.
	 */
	protected void addParams(Uri.Builder urlBuilder) {
		if (!TextUtils.isEmpty(F.USER_ID)) {
			urlBuilder.appendQueryParameter("user_id", F.USER_ID);
			urlBuilder.appendQueryParameter("uid", F.USER_ID);
		}
		urlBuilder.appendQueryParameter("cityid", CityManager.instance()
				.cityId());
		Location loc = LocationManager.instance().getLocation();
		if (loc != null && loc.city != null) {
			urlBuilder.appendQueryParameter("locatecityid", loc.city.id);
		}
		urlBuilder.appendQueryParameter("openid", F.deviceId);
		urlBuilder.appendQueryParameter("api_version", F.api_version);
		urlBuilder.appendQueryParameter("width", ""
				+ LKUtils.getScreenWidthPixels(this));
		urlBuilder.appendQueryParameter("height", ""
				+ LKUtils.getScreenHeightPixels(this));
		urlBuilder
				.appendQueryParameter("app_name", "a_" + this.getApplication().getPackageName());
		urlBuilder.appendQueryParameter("app_version", F.app_version);
		urlBuilder.appendQueryParameter("app_channel", LKApplication.instance()
				.channel());
	}

	protected void initWebSettings() {
	}

	private ViewGroup mLayWebParent;

	private void resetMask() {
		if (mask == null) {
		}
	}

	/**
	 * On a fresh start, the intent URL first gets user_id from addDefaultParams, then the full set
	 * from addParams. appendQueryParameter adds a pair and replaces nothing, so a logged-in user's
	 * id appears once per call.
	 */
	private void initData(Bundle icicle) {
		Intent intent = getIntent();
		if (icicle == null) {
			LKWebViewIntentBuilder builder = new LKWebViewIntentBuilder(intent);
			mUrl = builder.getUrl();
			mTitle = builder.getTitle();
			mUrl = addDefaultParams(mUrl);
			if (isFromLK(mUrl)) {
				Uri.Builder uriBuilder = Uri.parse(mUrl).buildUpon();
				addParams(uriBuilder);
				mUrl = uriBuilder.build().toString();
			}
		} else {
			// A restored URL already carries its parameters, so none are appended again.
			mUrl = icicle.getString("url");
		}
	}

	private String addDefaultParams(String url) {
		if (isFromLK(url)) {
			// 摸默认参数
			Uri.Builder builder = Uri.parse(url).buildUpon();
			if (!TextUtils.isEmpty(F.USER_ID))
				builder.appendQueryParameter("user_id", F.USER_ID);
			url = builder.build().toString();
		}
		return url;
	}

	protected WebChromeClient createWebChromeClient() {
		return new DPWebChromeClient(this);
	}

	protected WebViewClient createWebViewClient() {
		return new DPWebViewClient();
	}

	/**
	 * Removes any queued runnable so that it cannot run after destruction, then detaches the web
	 * view from its parent before destroying it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null && mRunnable != null)
			mHandler.removeCallbacks(mRunnable);
		if (mLayWebParent != null) {
			mLayWebParent.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
	}

	@Override
	protected void setTitle(String title) {
		super.setTitle(title);
		if (mTvTitle != null) {
			mTvTitle.setText(title);

		}
	}

	protected void showProgress() {
		if (mPbTitle != null) {
			ViewUtil.showView(mPbTitle);

		}
	}

	protected void hideProgress() {
		if (mPbTitle != null) {
			ViewUtil.hideView(mPbTitle, true);

		}
	}

	protected void showMask() {
		if (mask != null) {
			ViewUtil.showView(mask);

		}
		resetMask();
		ViewUtil.hideView(webView, false);
	}

	protected void hideMask() {
		if (mask != null) {
			ViewUtil.hideView(mask, true);

		}
		ViewUtil.showView(webView);
	}

	/**
	 * Starts the activity for REQ_CODE, so that RES_CLOSE or RES_CLOSE_VISIBLE come back to
	 * onActivityResult. It passes the current close-button state as an extra. If no activity can
	 * be started, a toast appears only in debug builds, and nothing happens otherwise.
	 */
	protected void openExternalUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.putExtra("CloseVisible", closeVisible);
			this.startActivityForResult(intent, REQ_CODE);

		} catch (Exception e) {
			if (LKUtils.isDebug()) {
				super.showShortToast("无法打开链接\n" + url);
			}
		}
	}

	public void setRightTextBarItem(String text,
			View.OnClickListener onClickListener) {
		if (mTvRightTitle != null) {
			mTvRightTitle.setText(text);
			mTvRightTitle.setVisibility(View.VISIBLE);
			mTvRightTitle.setOnClickListener(onClickListener);
		}
	}

	public void hideRightBarItem() {
		if (mTvRightTitle != null) {
			ViewUtil.hideView(mTvRightTitle, true);

		}
		if (mIbRightTitle != null) {
			ViewUtil.hideView(mIbRightTitle, true);

		}
	}

	void handleJs(WebView host, String url) {
		BaseJsHandler jsHandler = JsHandlerFactory.createJsHandler(this, url,
				host);
		if (jsHandler != null)
			jsHandler.doExec();
	}

	/**
	 * 是否是本应用的网页
	 */
	protected boolean isFromLK(String url) {
		// Debug builds treat every URL as the app's own. Otherwise the result is true whenever the
		// parsed URL has a host. For "tel:123" getHost is null, so toLowerCase throws, the
		// exception is caught, and the result is false.
		boolean fromLK = LKUtils.isDebug();
		if (fromLK)
			return true;
		try {
			Uri uri = Uri.parse(url);
			uri.getHost().toLowerCase(Locale.getDefault());
			fromLK = true;
		} catch (Exception e) {
		}
		return fromLK;
	}

	protected void resetParams(String url) {
		if (TextUtils.isEmpty(mTitle))
			mTitle = Uri.parse(url).getQueryParameter("title");
	}

	public class DPWebViewClient extends WebViewClient {

		/**
		 * Defines global page functions that forward to the "android" bridge. It is injected after
		 * every page load, so each new page gets them again.
		 */
		private String js = "function buygoods(goodsId) { window.android.buygoods(goodsId); }  function panicbuygoods(goodsId) { window.android.panicbuygoods(goodsId); }"
				+ "function setRightButton(json){ window.android.setRightButton(json); }";
		private long mStartMillis;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mStartMillis = SystemClock.uptimeMillis();
			showProgress();
			if (!TextUtils.isEmpty(mTitle))
				LKWebActivity.this.setTitle(mTitle);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			webView.loadUrl("javascript:" + js); // 传入JS代码
			resetParams(url);
			if (TextUtils.isEmpty(mTitle))
				LKWebActivity.this.setTitle(view.getTitle());
			else
				LKWebActivity.this.setTitle(mTitle);

			// Calls the page-defined getRightButton(). Pages that answer through setRightButton
			// get a right title button.
			webView.loadUrl("javascript:getRightButton()");

			long mEndMillis = SystemClock.uptimeMillis();
			// WebView still calls onPageFinished after an error. If the error came less than 200
			// ms ago, the progress and mask state set by onReceivedError is kept. For example, an
			// error at 1000 and a finish at 1100 give a delta of 100, so the mask stays. With no
			// error yet, mErrorMillis is 0 and the delta is large, so both are hidden.
			long mErrorDeltaMillis = SystemClock.uptimeMillis() - mErrorMillis;
			if (mErrorDeltaMillis < 0 || mErrorDeltaMillis >= 200) {
				hideProgress();
				hideMask();
			}
		}

		private long mErrorMillis;

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			mErrorMillis = SystemClock.uptimeMillis();
			hideProgress();
			showMask();
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			boolean result = true;
			if (url.startsWith("js://userlogin")) {
				callBack = url
						.substring(url.indexOf("=") + 1, url.length());
				doLogin();

				return result;
			} else if (url.startsWith("js://")) {
				handleJs(view, url);
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				result = super.shouldOverrideUrlLoading(view, url);
			} else {
				openExternalUrl(url);
			}
			return result;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			if (url.startsWith("js://userlogin")) {

			}
			if (url.startsWith("js://")) {
				view.stopLoading();
				handleJs(view, url);

			} else {
				super.onLoadResource(view, url);
			}

		}

	}

	/**
	 * REQ_CODE tags child activities started by openExternalUrl. The two result codes tell a
	 * parent either to finish or to show its close button.
	 */
	private static final int REQ_CODE = 99;
	private static final int RES_CLOSE_VISIBLE = 77;
	private static final int RES_CLOSE = 88;

	private Handler mHandler;
	private Runnable mRunnable;
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private UMImage mUMImgBitmap = null;
	private boolean closeVisible;
	/**
	 * Message 86 calls the saved page callback with the user id. With callBack "onLogin" and user
	 * "42", it loads javascript:onLogin("42").
	 */
	@Override
	public void disposeMsg(int msgid, Object o) {
		switch (msgid) {
		case 86:
			String jsString = "javascript:" + callBack + "(\"" + F.USER_ID
			+ "\")";
			webView.loadUrl(jsString);

			break;

		default:
			break;
		}

	}

	private void doLogin() {
		F.toLogin(this,
				"com.elvonia.web.activity.ComplexWebActivity", "loginFinish", 0);

	}

	private String callBack;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RES_CLOSE is passed on to this activity's own caller, so the whole chain of web
		// activities closes. RES_CLOSE_VISIBLE only reveals the close button.
		if (requestCode == REQ_CODE && resultCode == RES_CLOSE) {
			setResult(RES_CLOSE);
			finish();
		}else if(requestCode == REQ_CODE && resultCode == RES_CLOSE_VISIBLE){
			setCloseVisile(true);
		}
	}

	/**
	 * The flag is stored even when there is no button, so openExternalUrl still forwards it.
	 */
	private void setCloseVisile(boolean value) {
		closeVisible = value;
		if(closeButton == null) return;
		if(value){
			closeButton.setVisibility(View.VISIBLE);
		}else{
			closeButton.setVisibility(View.GONE);
		}
	}

	
	private void setJsRightTitleButton(String json) {
		int start = 5;
		int endIndex = json.indexOf("?");
		if (endIndex < 0)
			return;
		final String userButton = json.substring(start, endIndex);
		int start2 = json.indexOf("?");
		final String url = json.substring(start2 + 1);

		// For the share label, the payload is JSON with imageURL, webURL and title. Any parse or
		// share failure is swallowed, so the tap does nothing.
		if ("分享".equals(userButton)) {
			setRightTextBarItem(userButton, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						JSONObject objShare = new JSONObject(url);
						mUMImgBitmap = new UMImage(LKWebActivity.this,
								objShare.optString("imageURL"));
						addWXPlatform(objShare.optString("webURL"));
						addQQPlatform(objShare.optString("webURL"));

						mController.setShareMedia(mUMImgBitmap);
						mController.setShareContent(objShare.optString("title"));
						// Takes TENCENT and QZONE off the share panel before it opens.
						mController.getConfig().removePlatform(
								SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
						mController.openShare(LKWebActivity.this, false);
						Log.v(objShare.toString());
					} catch (Exception e) {

					}
				}
			});

		} else {
			// Any other label treats the payload as a URL, adds the standard parameters at tap
			// time, and loads it in this view.
			setRightTextBarItem(userButton, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri.Builder builder = Uri.parse(url).buildUpon();
					addParams(builder);
					webView.loadUrl(builder.build().toString());
				}
			});
		}
	}

	/**
	 * Registers two WeChat handlers with the same target URL: one for chat, and one with
	 * setToCircle for moments.
	 */
	private void addWXPlatform(String url) {
		String appId = "YOUR_WECHAT_APP_ID";
		UMWXHandler wxHandler = new UMWXHandler(this, appId);
		wxHandler.setTargetUrl(url);
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.setTargetUrl(url);
		wxCircleHandler.addToSocialSDK();
	}

	private void addQQPlatform(String url) {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl(url);
		qqSsoHandler.addToSocialSDK();

	}

	/**
	 * Mirrors page titles and progress into the title bar and asks the user about location access.
	 */
	public class DPWebChromeClient extends WebChromeClient {
		private Context mContext;

		public DPWebChromeClient(Context context) {
			mContext = context;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!TextUtils.isEmpty(title)) {
				mTitle = title;
				LKWebActivity.this.setTitle(mTitle);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int i) {
			super.onProgressChanged(view, i);
			// Below 100 the bar shows. At 100 it hides and network images are unblocked, which
			// undoes the blocking set in initWebView.
			if (i < 100) {
				showProgress();
			} else {
				hideProgress();
				view.getSettings().setBlockNetworkImage(false);
			}
		}

		/**
		 * The third argument of invoke is false, so the answer is not retained and the page asks
		 * again next time. If show throws, the callback is never invoked.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(String s,
				final GeolocationPermissions.Callback callback) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("提示");
			builder.setMessage("是否允许" + s + "使用您当前的位置？");
			final String originTag = s;
			builder.setPositiveButton("允许",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							callback.invoke(originTag, true, false);
						}
					});
			final String orgin = s;
			builder.setNegativeButton("不允许",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							callback.invoke(orgin, false, false);
						}
					});
			builder.setCancelable(true);
			try {
				builder.show();
			} catch (Exception e) {

			}
		}
	}

	String sharecontent;
	
	/**
	 * Bridge methods run on a WebView background thread. This Handler is built when initWebView
	 * creates UseMethod on the main thread, so UI work happens there.
	 */
	class UseMethod {

		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// what 16 comes from setRightButton. Otherwise arg1 is 1 for buygoods and 2 for
				// panicbuygoods, and arg2 carries the goods id.
				if (msg.what == 16) {

					setJsRightTitleButton((String) msg.obj);

				} else {
					try {
						if (msg.arg1 == 1) {
							getProId(msg.arg2 + "");
						} else {
							getQGProId(msg.arg2 + "");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

		};

		@JavascriptInterface
		public void buygoods(String s) throws IllegalArgumentException,
				IllegalStateException, IOException {
			Message message = new Message();
			message.arg1 = 1;
			// A non-numeric id makes parseInt throw before any message is sent.
			message.arg2 = Integer.parseInt(s);
			handler.sendMessage(message);

		}

		@JavascriptInterface
		public void setRightButton(String json) {
			Message message = new Message();
			message.what = 16;
			message.obj = json;
			handler.sendMessage(message);
		}

		@JavascriptInterface
		public void panicbuygoods(String s) throws IllegalArgumentException,
				IllegalStateException, IOException {

			Message message = new Message();
			message.arg1 = 2;
			message.arg2 = Integer.parseInt(s);
			handler.sendMessage(message);
		}

		private void getProId(String s) throws IOException {
			// 商品详情
			startActivity(IntentFactory.goodsDetail(s, "").build());
		}

		/**
		 * An empty user id shows a login prompt and opens the login screen instead of goods
		 * detail.
		 */
		private void getQGProId(String s) throws IOException {
			if (F.USER_ID.equals("")) {
				Toast.makeText(LKWebActivity.this, "请登录~", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(LKWebActivity.this,
						LoginWebViewAct.class);
				startActivity(intent);
			} else {

				// 抢购: the goods detail, where the purchase is confirmed
				startActivity(IntentFactory.goodsDetail(s, "").build());
			}
		}
	}

}
