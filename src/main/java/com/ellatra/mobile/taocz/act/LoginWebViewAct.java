package com.ellatra.mobile.taocz.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.elvonia.common.CityManager;
import com.elvonia.common.LKUtils;
import com.elvonia.network.LKNetWorkManager;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.velbedor.apkfactory.data.Ccategory;
import com.velbedor.apkfactory.data.CitemList2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.widget.TczV3_HeadLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登陆
 *+getCommParams()会拿到以下信息
 * user_id 用户id
 * city_id 门店id
 * openid 设备id
 * api_version api版本号
 * width	屏
 * height	高
 * app_name	包名
 * app_version 版本号
 *
 */
public class LoginWebViewAct extends MActivity {
	static String YES="yes";
	static String NO="no";
	private CitemList2.Msg_CitemList2.Builder OrderMain;
	private WebView webview = null;
	private Button ssoBtn,cancelBtn,authBtn;
	private String rememberPassword = "1";
	String yhurl;
	private TczV3_HeadLayout hl_head;

	private String mFrom = "", mdo = "";
	private int mfromType = 0;
	/**
	 * One social-login service instance, shared by the WeChat and QQ flows in getProId.
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	/**
	 * The OAuth callbacks in getProId fill these and dataLoad sends them. wherelogin is sent as
	 * type with V3_LOGIN: "3" for WeChat, "1" for QQ.
	 */
	String wx_uid,qq_uid,wx_accesstoken,qq_accesstoken,wx_time,qq_time,uid,wherelogin;
	private String accesstoken,remark,categoryno;
	EditText savemsg;
	private SharedPreferences sp=null;
	String str_ed_acc;
	String str_ed_psd;
	private String isMemory="";
	/**
	 * Name of the preferences file that remenber writes username, userid and isMemory to.
	 */
	private String FILE="saveUserNamePwd";
	@Override
	protected void create(Bundle arg0) {
		setId("YHWebViewAct");
		setContentView(R.layout.yhwebview);

		yhurl = getIntent().getStringExtra("url");
		// The login link (elvonia://loginweb) and the restart after binding carry no page: open the sign-in page.
		if (TextUtils.isEmpty(yhurl)) {
			yhurl = LKNetWorkManager.HostH5 + "/index.php?app=member.member_elvonia&act=applogin";
		}
		// F.toLogin names the screen and action to report back to after signing in.
		mFrom = getIntent().getStringExtra("from");
		mdo = getIntent().getStringExtra("do");
		// With type 0, finish reports back to the from screen with code 86. With type 1, finishOk
		// starts the activity class named by do.
		mfromType = getIntent().getIntExtra("type", 0);
		hl_head = (TczV3_HeadLayout)findViewById(R.id.hl_head);
		
		// Must run after yhurl and hl_head are set: it loads yhurl at once, and its page callbacks
		// write to hl_head.
		initWebView();
		
		hl_head.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Handles the same page cases as the back key. On the sign-in page it leaves. On
				// the binding page it clears the third-party tokens and the user, then restarts
				// this screen, which opens the sign-in page because there is no url extra.
				// Anywhere else it steps back in the web history.
				if (webview.getUrl().indexOf(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=applogin") != -1) {
					finish();

				} else if(webview.getUrl().indexOf(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=app_binding")!=-1){
					wx_uid="";
					wx_accesstoken="";
					wx_time="";
					qq_uid="";
					qq_accesstoken="";
					qq_time="";
					F.USER_ID = "";
					F.USERNAME = "";
					startActivity(new Intent(LoginWebViewAct.this, LoginWebViewAct.class));
					finish();
				}
				else {
						webview.goBack();

				}

			}

		});
		hl_head.setRightButton3Click(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the registration page with the device id as openid. onPageStarted shows
				// this button only for the sign-in page.
				webview.loadUrl(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=regist_mobile_view&openid="+F.getDeviceId(LoginWebViewAct.this));
			}
		});
		// Clears every cookie on each start, so the sign-in page opens without an earlier web
		// session.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}
	//记住用户名和用户id
	public void remenber(){
		// Opens the preferences file once and keeps it in sp. commit writes synchronously, before
		// the screen closes.
		if (sp == null)
			sp = this.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("username", F.USERNAME);
		edit.putString("userid", F.USER_ID);
		edit.putString("isMemory", YES);
		edit.commit();
	}
	/**
	 * Runs page requests on the main thread. what 16 carries the getCommParams url in obj; 1 and 2
	 * go to getProId to start WeChat or QQ authorization.
	 */
	Handler webHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 16) {
				handleJs(webview, (String) msg.obj);
			} else {
				try {
					getProId(msg.what);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	};

	void handleJs(WebView host, String url) {

		String callBack = url.substring(url.indexOf("=") + 1);
		JSONObject obj = getJson();

		String s = "(" + obj.toString() + ")";
		String strUrl = "javascript:" + callBack + s;

		webview.loadUrl(strUrl);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts (repeat count 0), and the key is always consumed. It uses
		// the header button's page cases, plus a plain finish when the web history is empty.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (webview.getUrl().indexOf(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=applogin") != -1) {
				finish();
			} else if(webview.getUrl().indexOf(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=app_binding")!=-1){
				wx_uid="";
				wx_accesstoken="";
				wx_time="";
				qq_uid="";
				qq_accesstoken="";
				qq_time="";
				F.USER_ID = "";
				F.USERNAME = "";
				startActivity(new Intent(LoginWebViewAct.this, LoginWebViewAct.class));
				finish();
			} else if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// 取得JSON对象並回傳
	private JSONObject getJson() {
		// Holds the same values that addParams puts into URLs, except that user_id is always
		// present here, even when it is empty.
		JSONObject obj = new JSONObject();

		try {
			obj.put("user_id", F.USER_ID);
			obj.put("city_id", CityManager.instance().cityId());
			obj.put("openid", F.deviceId);
			obj.put("api_version", F.api_version);
			obj.put("width", LKUtils.getScreenWidthPixels(this) + "");
			obj.put("height", LKUtils.getScreenHeightPixels(this) + "");
			obj.put("app_name", "a_" + getApplication().getPackageName());
			obj.put("app_version", F.app_version);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
	private void getProId(int login) throws IOException {
		// 1 registers the WeChat handler and starts OAuth; 2 does the same for QQ. On success the
		// uid, token and expiry are stored, and dataLoad sends V3_LOGIN (3 for WeChat, 5 for QQ).
		// The platform-info lookup that follows only logs the returned fields, or the status when
		// it is not 200.
		if (login == 1) {
			wherelogin="3";
			UMWXHandler wxHandler = new UMWXHandler(LoginWebViewAct.this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
			wxHandler.addToSocialSDK();
			mController.doOauthVerify(LoginWebViewAct.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					Toast.makeText(LoginWebViewAct.this, "授权错误", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					wx_uid = value.getString("uid");
					wx_accesstoken = value.getString("access_token");
					wx_time = value.getString("expires_in");
					// Must come after the wx_* assignments above, because dataLoad reads them when
					// it builds the V3_LOGIN request.
					dataLoad(new int[] { 3 });
					mController.getPlatformInfo(LoginWebViewAct.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
						@Override
						public void onStart() {
							Toast.makeText(LoginWebViewAct.this, "获取平台数据开始...",Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onComplete(int status, Map<String, Object> info) {
							if (status == 200 && info != null) {
								StringBuilder sb = new StringBuilder();
								Set<String> keys = info.keySet();
								for (String key : keys) {
									sb.append(key + "=" + info.get(key).toString() + "\r\n");
								}
								Log.d("TestData", sb.toString());
							} else {
								Log.d("TestData", "发生错误：" + status);
							}
						}
					});
				}
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					Toast.makeText(LoginWebViewAct.this, "授权取消", Toast.LENGTH_SHORT).show();
				}
			});
		}
		else if(login == 2){
			wherelogin="1";
			UMQQSsoHandler qqSsoHandler=new UMQQSsoHandler(LoginWebViewAct.this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
			qqSsoHandler.addToSocialSDK();
			mController.doOauthVerify(LoginWebViewAct.this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					qq_uid = value.getString("uid");
					qq_accesstoken = value.getString("access_token");
					qq_time = value.getString("expires_in");
					dataLoad(new int[] { 5 });
					mController.getPlatformInfo(LoginWebViewAct.this, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
						@Override
						public void onStart() {
							Toast.makeText(LoginWebViewAct.this, "获取平台数据开始...",Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onComplete(int status, Map<String, Object> info) {
							if (status == 200 && info != null) {
								StringBuilder sb = new StringBuilder();
								Set<String> keys = info.keySet();
								for (String key : keys) {
									sb.append(key + "=" + info.get(key).toString() + "\r\n");
								}
								Log.d("TestData", sb.toString());
							} else {
								Log.d("TestData", "发生错误：" + status);
							}
						}
					});
				}
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					Toast.makeText(LoginWebViewAct.this, "授权取消", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


	private void initWebView() {


		webview = (WebView) super.findViewById(R.id.webview);

		webview.setWebViewClient(new WebViewClient() {

			// Shows the register button for the sign-in page and hides it on every other page.
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				
				super.onPageStarted(view, url, favicon);
				if (url.indexOf(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=applogin") != -1) {
					hl_head.setRightButton3Text("注册");
				}else {
					hl_head.setRightButton3Gone();
				}
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.indexOf("tel:") < 0) {
					if (url.startsWith("js://wechatlogin?")) {
						webHandler.sendEmptyMessage(1);
						return true;
					}else if(url.startsWith("js://qqlogin?")){
						webHandler.sendEmptyMessage(2);
						return true;
					}else if(url.startsWith("js://sinalogin?")){
						webHandler.sendEmptyMessage(3);
						return true;
					} else if (url.startsWith("js://loginSuccess?")) {
						String[] paramer=url.substring(url.indexOf("js://loginSuccess?"), url.length()).split("&");
						F.USERNAME = Uri.decode(paramer[0].split("=", -1)[1]);
						F.USER_ID = Uri.decode(paramer[1].split("=", -1)[1]);
						Frame.HANDLES.reloadAll("ShoppingCartAct,MyAct");
						Frame.HANDLES.reloadAll("TczV4_GoodsDetailsAct",new int[]{ 7});
						if (getIntent() != null) {
							// Returns result code 28 with the launching intent to a caller that
							// started this screen for a result.
							LoginWebViewAct.this.setResult(28,LoginWebViewAct.this.getIntent());
						}
						remenber();
						// The order is: save the user, release the handler and WebView, then
						// finishOk. From here on, webHandler and webview are null.
						webHandler=null;
						webview.destroy();
						webview = null;
						finishOk();

						return true;
					}else if (url.startsWith("js://getCommParams?")) {
						Message msg = new Message();
						msg.what = 16;
						msg.obj = url;
						webHandler.sendMessage(msg);
						return true;
					}
					else{
						// 添加参数
						Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
						// Each ordinary link is reloaded with the common parameters appended.
						// Returning true keeps the WebView from also loading the link as it was.
						addParams(urlBuilder);
						String urlAll = urlBuilder.toString();
						view.loadUrl(urlAll);
						return true;
					}
				} else {
					// A tel: link places the call directly with ACTION_CALL, then steps the web
					// history back twice.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_CALL, uri);
					startActivity(intent);
					if (url.indexOf("tel:")!=-1) {
						webview.goBack();
						webview.goBack();
					}
					return super.shouldOverrideUrlLoading(view, url);
				}


			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				// The header shows the title of the loaded page.
				hl_head.setTitle(view.getTitle());
			}

		});

		//支持屏幕缩放
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		/**隐藏缩放控件*/
		setZoomControlGone(webview);
		

		// JavaScript must be on for the page's scripts, including the getCommParams reply, which
		// runs as a javascript: URL.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		// The first page also gets the common parameters. F.USER_ID at this moment decides whether
		// user_id is included.
		Uri.Builder builder = Uri.parse(yhurl).buildUpon();
		addParams(builder);
		webview.loadUrl(builder.toString());

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	    调用这个方法会给URL加上以下参数
	    user_id 用户id
	    city_id 门店id
	    openid 设备id
	    api_version api版本号
	    width	屏
	    height	高
		app_name	包名
		app_version 版本号
	*/
	protected void addParams(Uri.Builder urlBuilder) {
		// user_id is added only when a user is signed in; the other parameters are always added.
		// For example, a 1080×1920 screen gives width=1080&height=1920, and app_name is a_
		// followed by the package name.
		if (!TextUtils.isEmpty(F.USER_ID)) {
			urlBuilder.appendQueryParameter("user_id", F.USER_ID);
		}
		urlBuilder.appendQueryParameter("city_id", CityManager.instance().cityId());
		urlBuilder.appendQueryParameter("openid", F.deviceId);
		urlBuilder.appendQueryParameter("api_version", F.api_version);
		urlBuilder.appendQueryParameter("width", LKUtils.getScreenWidthPixels(this) + "");
		urlBuilder.appendQueryParameter("height", LKUtils.getScreenHeightPixels(this) + "");
		urlBuilder.appendQueryParameter("app_name", "a_" + getApplication().getPackageName());
		urlBuilder.appendQueryParameter("app_version", F.app_version);
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Answers are told apart by method name. A v3_login answer carries the user in a category
		// message: the name in categoryname and the id in categoryid. remark "0" means the
		// third-party account is not bound yet, and categoryno is then passed as uid to the
		// binding page.
		if(son.build != null && son.mgetmethod.equals("v3_login")){
			Ccategory.Msg_Ccategory.Builder build =(Ccategory.Msg_Ccategory.Builder)son.build;
			F.USERNAME = build.getCategoryname();
			F.USER_ID = build.getCategoryid();
			remark=build.getRemark();
			categoryno=build.getCategoryno();
			if (remark.equals("0")) {//未绑定
				// The binding page gets the device id as openid and the encoded categoryno as uid.
				// This screen stays open; leaving that page restarts it without a user.
				StringBuilder sb = new StringBuilder(LKNetWorkManager.HostH5+"/index.php?app=member.member_elvonia&act=app_binding&openid="+F.getDeviceId(this)+"");
				sb.append("&uid=");
				sb.append(Uri.encode(categoryno));
				webview.loadUrl(sb.toString());
			}else{
				Frame.HANDLES.reloadAll("MyAct");
				Frame.HANDLES.reloadAll("TczV4_GoodsDetailsAct",new int[]{ 7});
				remenber();
				webHandler=null;
				webview.destroy();
				webview = null;
				finishOk();
			}
		}else if (son.build != null && son.mgetmethod.equals("plist")) {
			// The cart count is the sum of every item's itemcount across all groups, with an empty
			// count taken as 0. For example, groups [2, ""] and [3] give 5.
			OrderMain = (CitemList2.Msg_CitemList2.Builder) son.build;
			int gcount = 0;
			for (int i = 0; i < OrderMain.getCitemlistList().size(); i++) {
				for (int j = 0; j < OrderMain.getCitemlist(i).getCitemList()
						.size(); j++) {
					String countStr = OrderMain.getCitemlist(i).getCitem(j)
							.getItemcount().equals("") ? "0" : OrderMain
									.getCitemlist(i).getCitem(j).getItemcount();
									int count_int = Integer.parseInt(countStr);
									gcount += count_int;
				}
			}
			F.GOODSCOUNT = gcount;
			// Each handler registered as ShoppingCartAct is asked to reload with the new count.
			for (MHandler hand : Frame.HANDLES.get("ShoppingCartAct")) {
				hand.reload();
			}
			remenber();
			webHandler=null;
			webview.destroy();
			webview = null;
			finishOk();

		} else if(son.build == null && son.mgetmethod.equals("plist")){
			// An empty plist answer resets the count and leaves through finish, without finishOk's
			// broadcast or its type-1 jump.
			F.GOODSCOUNT = 0;
			remenber();
			webHandler=null;
			webview.destroy();
			webview = null;
			finish();
		}
	}

	@Override
	public void finish() {
		// Every exit passes here, finishOk included. With type 0 and a from screen, that screen is
		// sent code 86 with the do value before the activity closes.
		if (mfromType == 0 && mFrom != null && mFrom.length() > 0)
			Frame.HANDLES.sentAll(mFrom, 86, mdo);
		super.finish();
	}
	public void finishOk() {
		// First broadcasts the com.elvonia.login action. Then, for type 1, it loads the class
		// named by do and starts it single-top; if loading fails, the exception is swallowed and
		// the screen still finishes.
		Intent i = new Intent("com.elvonia.login");
		sendBroadcast(i);
		switch (mfromType) {
		case 1:
			try {
				Class<?> c = Class.forName(mdo);
				Intent intent = new Intent();
				intent.setClass(this, c).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} catch (Exception e) {
			}
			break;
		}
		finish();
	}

	@Override
	public void dataLoad(int[] typs) {
		// typs[0] picks the request. 3 sends V3_LOGIN with the WeChat token and 5 sends it with
		// the QQ token, each with mobiletype 21 and type set to wherelogin. 4 asks PLIST for the
		// cart of F.USER_ID.
		if (typs[0]==2) {
			
		}
        else if(typs[0]==3){
        	loadData(new Updateone[] { new Updateone("V3_LOGIN", new String[][] { { "openid", wx_uid },{ "accesstoken", wx_accesstoken },{ "deadline",wx_time},{"mobiletype","21"},{"app_version",F.app_version},{"type",wherelogin} }) });
		}
		else if(typs[0]==4){
			loadData(new Updateone[] { new Updateone("PLIST", new String[][] { { "userid", F.USER_ID}}) });
        }
        else if(typs[0]==5){
        	loadData(new Updateone[] { new Updateone("V3_LOGIN", new String[][] { { "openid", qq_uid },{ "app_version",F.app_version },{ "accesstoken", qq_accesstoken },{ "mobiletype","21" } ,{ "deadline",qq_time},{"type",wherelogin}}) });
         }
	}

	/**
	 * Uses reflection to replace WebView's private mZoomButtonsController with one whose zoom
	 * controls are hidden, so pinch zoom stays on without the on-screen buttons. Where that field
	 * does not exist, the exception is printed and nothing changes.
	 */
	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

}
