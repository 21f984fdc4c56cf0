/*
 * Shows the page at the url given through setUrl, in a WebView with JavaScript on; setUrl must be
 * called before the view is created, since onCreateView loads the url once.
 */
package com.elvonia.mobile.business.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvonia.mobile.common.LKBaseFragment;
import com.ellatra.mobile.taocz.R;

/**
 * A home tab of type "h5": the web page at its url.
 */
public class HomeWebFragment extends LKBaseFragment {
    private String url;
    private WebView webView;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_web, container, false);
        webView = (WebView) view.findViewById(R.id.home_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }
}
