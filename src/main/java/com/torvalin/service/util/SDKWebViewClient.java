/*
 * Routes every link a page navigates to back through the WebView's own loadUrl.
 */
package com.torvalin.service.util;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内跳转交给WebView.loadUrl，使CustomizeWebView能拦截app://、tel:等地址
 */
public class SDKWebViewClient extends WebViewClient {

    public Context mContext;

    public SDKWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the load has been handled, so it does not also navigate
        // on its own after this loadUrl call.
        view.loadUrl(url);
        return true;
    }
}
