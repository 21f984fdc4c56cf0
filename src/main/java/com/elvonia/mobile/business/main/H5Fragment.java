/*
 * Shows one web view from a layout and loads a fixed https address into it each time the view is
 * created. The view is kept in a protected field so subclasses can reach it.
 */
package com.elvonia.mobile.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.mobile.common.LKBaseFragment;
import com.elvonia.widget.LKWebView;
import com.ellatra.mobile.taocz.R;

/**
 *
 * H5标签
 */
public class H5Fragment extends LKBaseFragment {

    /**
     * Assigned in onCreateView, so it is null until the first view has been created.
     */
    protected LKWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_h5, container, false);

        webView = (LKWebView) view.findViewById(R.id.webview);

        webView.loadUrl("https://www.baidu.com");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
