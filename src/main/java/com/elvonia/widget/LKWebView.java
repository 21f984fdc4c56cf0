/*
 * WebView that applies fixed settings at construction. init runs the initWebSettings hook, sets
 * the scrollbar style, removes a named JavaScript bridge on API 11 and later, and hands downloads
 * to an ACTION_VIEW intent. In debug builds it also turns on web contents debugging by reflection.
 * Both loadUrl overloads pass the URL through replaceUrl first, which in debug builds can swap a
 * URL prefix read from shared preferences.
 */
package com.elvonia.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvonia.common.LKUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class LKWebView extends WebView {

    public LKWebView(Context context) {
        super(context);
        init();
    }

    public LKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LKWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor calls this after super, so the settings are in place before any loadUrl
     * call.
     */
    private void init() {
        final WebSettings webSettings = getSettings();
        initWebSettings(webSettings);

        // 滚动条的样式
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // removeJavascriptInterface was added in API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }

        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                // Nothing is downloaded here. The URL goes to whichever app handles ACTION_VIEW
                // for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });

        // 启用 setWebContentsDebuggingEnabled
        if (LKUtils.isDebug()) {
            // The static method is looked up by name and invoked with a null receiver. Any
            // exception is swallowed, which leaves debugging off.
            try {
                Method m = WebView.class.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                m.invoke(null, true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Overridable hook. It is called from the constructor through init, so an override runs before
     * the subclass's own field initialisers.
     */
    protected void initWebSettings(final WebSettings webSettings) {
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // The database path and the app cache path, a webview folder in the cache directory, both
        // sit under the app's private storage.
        webSettings.setDatabasePath(getContext().getDatabasePath("databases").getAbsolutePath());

        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath() + "/webview");

        // enable geolocation
        webSettings.setGeolocationEnabled(true);
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
    
    /**
     * Null or empty input returns an empty string, which is then loaded. The startsWith test is
     * literal, but replaceFirst reads fromDomain as a regular expression. With both preferences
     * set, from A and to B, the URL A/path becomes B/path.
     */
    private String replaceUrl(String oriUrl) {
        String url = "";
        if (TextUtils.isEmpty(oriUrl)) {
            return url;
        }

        url = oriUrl;

        if (LKUtils.isDebug()) {
            String fromDomain =
                    getContext().getSharedPreferences("com.dianping.mapidebugagent", Context.MODE_PRIVATE).getString("web_url_from_string_dianping", "");
            String toDomain =
                    getContext().getSharedPreferences("com.dianping.mapidebugagent", Context.MODE_PRIVATE).getString("web_url_to_string_dianping", "");
            if (!TextUtils.isEmpty(fromDomain) && !TextUtils.isEmpty(toDomain)) {
                if (oriUrl.startsWith(fromDomain)) {
                    url = oriUrl.replaceFirst(fromDomain, toDomain);
                }
            }
        }

        return url;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(replaceUrl(url));
    }
    
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(replaceUrl(url), additionalHttpHeaders);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any child views added to this WebView once it leaves the window.
        removeAllViews();
    }

}
