/*
 * Extends WebView so every loadUrl call is routed before anything loads. LoadUrlManager matches,
 * javascript: URLs, non-http schemes and .apk links are handled or handed off without changing
 * preUrl. Remaining URLs for the app's hosts gain a userToken query parameter, are stored in
 * preUrl and are loaded. reloadPreUrl replays preUrl through the same path, and both constructors
 * call initializeOptions to configure the settings.
 */
package com.torvalin.service.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.util.ICallBackListener;
import com.torvalin.service.util.LoadUrlManager;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.Util;

import common.log.core.SdkLog;

import java.util.Locale;

public class CustomizeWebView extends WebView {

    private int mProgress = 100;
    private boolean mIsLoading = false;

    /**
     * Set before initializeOptions runs in each constructor, because the pre-KITKAT branch there
     * builds a WebView from it.
     */
    private Context mContext;
    private String preUrl;

    private String mLoadedUrl;
    public ICallBackListener callBackListener;

    public String getLoadedUrl() {
        return mLoadedUrl;
    }

    public CustomizeWebView(Context context) {
        super(context);
        mContext = context;
        initializeOptions();
    }

    public String getPreUrl() {
        return preUrl;
    }

    public CustomizeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initializeOptions();
    }

    public void resetLoadedUrl() {
        this.mLoadedUrl = null;
    }

    public void setCallBackListener(ICallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void loadUrl(String url) {
        // Recorded before any interception, so mLoadedUrl holds the requested URL even when
        // LoadUrlManager consumes it. reloadPreUrl reads this value.
        this.mLoadedUrl = url;
        LoadUrlManager mng = LoadUrlManager.getInstance(mContext);
        // Each LoadUrlManager check returns true when it has taken the URL, and the first check
        // that does so ends the method. Only startActivity also calls callBackListener.closedPage.
        if (mng.dianpingSchemeFilter(url)) {
            return;
        }
        if (mng.startRechargeSmk(mContext, url)) {
            return;
        }

        if (mng.startActivityForResult(mContext, url)) {
            return;
        }
        if (mng.startActivity(url, preUrl, false, mContext)) {
            callBackListener.closedPage();
            return;
        }

        if (mng.tel(url)) {
            return;
        }

        // javascript: URLs go straight to WebView, skipping the token, preUrl and logging.
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript")) {
            super.loadUrl(url);
            return;
        }

        // 追加用户信息拦截,无论登录与否,已经追加userToken
        if (isTorvalinHost(url)) {
            // For example, a matching URL ending in ?a=1 becomes ?a=1&userToken=T, and one without
            // a query gets ?userToken=T, where T is SDKCache's access token. A URL already
            // containing userToken= is left unchanged.
            if (!url.contains("userToken=")) {
                if (url.contains("?")) {
                    url = url + "&userToken="
                            + SDKCache.getInstance()
                            .getAccessToken(mContext);
                } else {
                    url = url + "?userToken="
                            + SDKCache.getInstance()
                            .getAccessToken(mContext);
                }
            }
        }
        // Any other scheme is handed to the system as an ACTION_VIEW intent. Exceptions, such as
        // no app handling the intent, are dropped, and nothing loads in the WebView.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://")
                && !url.startsWith("https://")) { // 例如：mailto: geo:
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
            return;
        }
        // .apk links are likewise passed to an external viewer rather than loaded here.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url
                .startsWith("https://")) && url.endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
            return;
        }

        // This is the only place preUrl is set, so it holds the last URL the WebView itself was
        // asked to load, token included.
        preUrl = url;

        // 微信支付页面带上Referer加载
        if (!TextUtils.isEmpty(url) && url.contains("wx.tenpay.com")) {
            // Loaded with the header map from Util.getWebViewRefer and not logged.
            super.loadUrl(url, Util.getWebViewRefer(url));
            return;
        }
        // 日志中隐去userToken
        String logUrl = url == null ? null
                : url.replaceAll("userToken=[^&#]*", "userToken=***");
        // For example, ?userToken=abc&x=1 is logged as ?userToken=***&x=1. The match stops at & or
        // #.
        SdkLog.logDebug("==load url==" + logUrl);
        super.loadUrl(url);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    private static boolean isTorvalinHost(String url) {
        // A URL containing a backslash is rejected outright, as is one with no host, such as a
        // relative path, so neither gets the token.
        if (TextUtils.isEmpty(url) || url.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        Uri base = Uri.parse(HttpAddress.BASE_URL);
        // Matches the exact domain or a dot-prefixed subdomain, so notjxsmk.com does not match.
        // Lowercasing uses Locale.ROOT so device locale cannot change the letters.
        // The token goes only over https, or to the configured server over its configured scheme, so a
        // plain-http link to the domain does not carry it.
        return "https".equalsIgnoreCase(uri.getScheme()) && (host.equals("torvalin.com") || host.endsWith(".torvalin.com"))
                || host.equalsIgnoreCase(base.getHost()) && String.valueOf(base.getScheme()).equalsIgnoreCase(uri.getScheme());
    }

    /**
     * When mLoadedUrl starts with LoadUrlManager.SMKAUTH_APP_AUTH, preUrl is first replaced with
     * HttpAddress.REALNAME_ZHIMA_ISAUTH_URL. msg is then appended to preUrl itself: with preUrl
     * ending ?a=1 and msg b=2, the reload goes to ?a=1&b=2. Repeated calls keep appending msg. The
     * reload goes through loadUrl, so the interception and token rules apply again.
     */
    public void reloadPreUrl(String msg) {
        String url = Util.checkNull(mLoadedUrl);
        if (url.startsWith(LoadUrlManager.SMKAUTH_APP_AUTH)) {
            preUrl = HttpAddress.REALNAME_ZHIMA_ISAUTH_URL;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (preUrl.contains("?")) {
                preUrl += ("&" + msg);
            } else {
                preUrl += ("?" + msg);
            }
        }

        loadUrl(preUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initializeOptions() {

        // 设置水平滚动条的属性
        this.setHorizontalScrollBarEnabled(false);
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = this.getSettings();
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // 加快HTML网页加载完成速度
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 保存表单数据
        settings.setSaveFormData(true);

        // Below KITKAT the default user agent is read from a throwaway WebView, and newer versions
        // use the static getDefaultUserAgent. The marker is appended only when absent, so it never
        // appears twice.
        String ua = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            WebView webView = new WebView(mContext);
            WebSettings s = webView.getSettings();
            ua = s.getUserAgentString();
        } else {
            ua = WebSettings.getDefaultUserAgent(mContext);
        }
        if (!ua.contains("zhjx_webview")) {
            ua = ua + " zhjx_webview";
        }

        settings.setUserAgentString(ua);

        // 设置支持缩放
        // 禁用页面内的缩放机制
        settings.setDisplayZoomControls(false);
        // 设置此属性，可任意比例缩放。
        settings.setSupportZoom(false);
        // 也就是是否使用内置缩放机制，一般我们需要设置这个属性为false，那么上面那个属性就不用动它啦。
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        setLongClickable(true);
        setDrawingCacheEnabled(true);

        // 启用应用缓存。
        settings.setAppCacheEnabled(true);

        // 设置可以使用localStorage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setGeolocationEnabled(true);
        // 启用或禁用从WebView中访问内容URL。忽略此设置时允许访问。 默认是允许的。
        settings.setAllowContentAccess(true);

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 禁止文件访问
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);

        // Mixed content is refused from LOLLIPOP, the first level with this setting. From
        // JELLY_BEAN_MR1, media may play without a user gesture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    public void destroyWebView() {
        // Turns JavaScript off and clears the cache, form data, find matches, SSL choices, history
        // and child views. The view itself is not destroyed by this method.
        getSettings().setJavaScriptEnabled(false);
        clearCache(true);
        clearFormData();
        clearMatches();
        clearSslPreferences();
        clearDisappearingChildren();
        clearHistory();
        clearAnimation();
        removeAllViews();
        freeMemory();
    }
}
