/*
 * Shows a web page in a WebView and, depending on the type and business ids from the extras, lets
 * the user mark it as a favourite and share it. initData reads the extras and initView builds the
 * back button and the favourite and share icons. onCreate configures the WebView, loads the url,
 * and fetches the favourite status and, for type 1, a news detail. The favourite icon's tag holds
 * the last status the server returned, and clicks read it to choose between save and delete. Each
 * successful save or delete reloads that status.
 */
package com.elrizo.jiacommunity.ui.web;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.session.UserSession;
import app.image.LoginManager;
import app.image.ShareUtils;
import app.image.StringUtils;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityWebBinding;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.model.ShareData;
import com.elrizo.jiacommunity.ui.dialog.ShareBottomDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class WebActivity extends BaseActivity<ActivityWebBinding> {
    public String title;
    public String url;
    public ImageView favoriteIcon;
    public ImageView shareIcon;
    /**
     * Type 0 hides both icons and type 2 hides the share icon. Type 1 also loads a news detail.
     * The value is sent with businessId to every favourite request.
     */
    public int typeId;
    /**
     * Sent as businessId in the favourite requests and as newsId in the news detail request.
     */
    public int businessId;
    public boolean showFavorite = true;
    public boolean showShare = true;
    /**
     * Set only by a successful news detail load. While it is null, showShareDialog falls back to
     * the shown title.
     */
    public News news;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = savedInstanceState.getString("title");
        url = savedInstanceState.getString("url");
        // Missing ids default to 0 and missing flags to true, so a caller that passes no type_id
        // gets a page with no favourite or share icon.
        typeId = savedInstanceState.getInt("type_id", 0);
        businessId = savedInstanceState.getInt("business_id", 0);
        showFavorite = savedInstanceState.getBoolean("show_favorite", true);
        showShare = savedInstanceState.getBoolean("show_share", true);
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @Override
    public void initView() {
        ImageView backIv = findViewById(R.id.view_toolbar_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.view_favorite_share, null);
        favoriteIcon = view.findViewById(R.id.view_favorite_iv);
        shareIcon = view.findViewById(R.id.view_share_iv);
        // Type 0 hides both icons whatever the flags say. Otherwise share is hidden when it is
        // turned off or for type 2, and favourite only when it is turned off. For example, type 2
        // with both flags true shows only the favourite icon.
        if (typeId == 0) {
            shareIcon.setVisibility(View.GONE);
            favoriteIcon.setVisibility(View.GONE);
        } else {
            if (!showShare || typeId == 2) {
                shareIcon.setVisibility(View.GONE);
            }
            if (!showFavorite) {
                favoriteIcon.setVisibility(View.GONE);
            }
        }
        addActionView(view);
        // Both icons send their clicks to this activity's onClick, which tells them apart by view
        // id.
        favoriteIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings and clients are applied before loadUrl so that the first page already uses
        // them.
        setupWebView();
        binding.webView.loadUrl(url);
        initExtras();
        loadFavoriteStatus();
        if (typeId == 1) {
            loadNewsDetail();
        }
    }

    public final void initExtras() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = settings.getUserAgentString();
        // Appends an app marker and the version name to the default user agent, so pages can tell
        // they run inside this app.
        settings.setUserAgentString(ua + " FCCS_APP_ANDROID_" + AppUtils.getAppVersionName());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null url is left to the WebView's default handling.
                if (url == null) return false;
                // Non-HTTP schemes are handed to other apps
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and the selector leaves the choice of app to the
                        // system's resolution of a browsable view intent, for example a mailto:
                        // link going to a mail app.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // If no app can open the link, the exception is dropped. Returning true
                        // still stops the WebView from trying to load it.
                        return true;
                    }
                }
                // http and https links load in this same WebView, so they join its history and the
                // back handling can return through them.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page gets location access, granted but not remembered, only when every
                // requested permission is granted. If any permission is refused, the callback is
                // never invoked.
                new RxPermissions(WebActivity.this).request(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION,
                        permission.ACCESS_NETWORK_STATE, permission.ACCESS_WIFI_STATE, permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(isGranted -> {
                            if (isGranted) {
                                callback.invoke(origin, true, false);
                                super.onGeolocationPermissionsShowPrompt(origin, callback);
                            }
                        });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is hidden at 100 and shown with the current value below that, so each
                // new load shows it again.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the extras takes priority. The page's own title is used only
                // when none was given.
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    setTitleText(title);
                } else {
                    setTitleText(WebActivity.this.title);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the toolbar back icon: page history first,
        // then the normal back behaviour.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadFavoriteStatus() {
        // No request is made when favourites are hidden or there is no token. The icon tag then
        // stays null and favourite clicks are ignored.
        if (!showFavorite) return;
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
        RxHttp.get("user/favorite/details")
                .add("businessId", businessId)
                .add("typeId", "" + typeId)
                .asData(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteStatusLoaded, (ErrorCallback) WebActivity::onFavoriteStatusError);
    }

    private void onFavoriteStatusLoaded(Integer status) throws Exception {
        // The tag keeps the raw status so that onFavoriteClicked can later choose between delete
        // (status 1) and save (any other value).
        favoriteIcon.setTag(status);
        if (status == 1) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
            // The activity result is set to OK whenever the loaded status is not 1, meaning the
            // page is not currently a favourite.
            setResult(Activity.RESULT_OK);
        }
    }

    // A failed request shows its message
    public static void onFavoriteStatusError(ApiError apiError) throws Exception {
        ToastUtils.showShort(apiError.getMessage());
    }

    @SuppressLint("CheckResult")
    public final void saveFavorite() {
        // Called when the stored status is not 1. It sends the same businessId and typeId pair
        // that the status request uses.
        RxHttpJsonParam request = RxHttp.postJson("user/favorite/save");
        request.add("businessId", businessId);
        request.add("typeId", typeId);
        request.asData(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteSaved, (ErrorCallback) WebActivity::onFavoriteSaveError);
    }

    private void onFavoriteSaved(Boolean saved) throws Exception {
        // Only a true result reloads the status. A false result leaves the icon and tag as they
        // were.
        if (saved) {
            loadFavoriteStatus();
        }
    }

    // Request errors are ignored
    public static void onFavoriteSaveError(ApiError apiError) throws Exception {
    }

    @SuppressLint("CheckResult")
    public final void deleteFavorite() {
        // Called when the stored status is 1. A true result reloads the status and so resets the
        // icon to the plain image.
        RxHttpJsonParam request = RxHttp.postJson("user/favorite/delete");
        request.add("businessId", businessId);
        request.add("typeId", typeId);
        request.asData(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteDeleted, (ErrorCallback) WebActivity::onFavoriteDeleteError);
    }

    private void onFavoriteDeleted(Boolean deleted) throws Exception {
        if (deleted) {
            loadFavoriteStatus();
        }
    }

    // Request errors are ignored
    public static void onFavoriteDeleteError(ApiError apiError) throws Exception {
    }

    @Override
    public void onDestroy() {
        if (binding.webView != null) {
            // Loading is stopped and the child views are removed before super.onDestroy runs.
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Other clicks go to the base class first, and only the two icon ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_favorite_iv:
                onFavoriteClicked();
                break;
            case R.id.view_share_iv:
                showShareDialog();
                break;
        }
    }

    public final void showShareDialog() {
        ShareData shareData = new ShareData();
        if (news != null) {
            shareData.setTitle(news.getTitle());
            shareData.setPicUrl(news.getPic());
            String content = StringUtils.stripHtml(news.getContent());
            // The HTML-stripped content is cut to a 50-character summary. For example, 80
            // characters of text keep only the first 50, while 30 characters stay whole.
            if (content.length() > 50) content = content.substring(0, 50);
            shareData.setContent(content);
            shareData.setUrl(url);
        } else {
            // no news detail (another type, or not logged in): share the page with its shown title
            shareData.setTitle(titleText.getText().toString());
            // Both branches share the same page url. Only the title, picture and summary depend on
            // the news detail.
            shareData.setUrl(url);
        }
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager(), "sf");
        dialog.setShareDialogListener(new ShareBottomDialog.ShareListener() {
            @Override
            public void onShareWechat() {
                ShareUtils.shareToWechat(shareData);
            }

            @Override
            public void onShareMoments() {
                ShareUtils.shareToMoments(shareData);
            }
        });
    }

    public final void onFavoriteClicked() {
        // Without a token, a quick login is started with request code 101. After a successful
        // login, the favourite status and the news detail are fetched.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            LoginManager.getInstance().startQuickLogin(this, 101, true, new LoginManager.LoginCallback() {
                @Override
                public void onLoginSucceeded() {
                    loadFavoriteStatus();
                    loadNewsDetail();
                }
            });
            return;
        }
        Integer status = (Integer) favoriteIcon.getTag();
        // A null tag means no status has loaded yet, so the click is ignored rather than guessing
        // between save and delete.
        if (status == null) return;
        if (status == 1) {
            deleteFavorite();
        } else {
            saveFavorite();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadNewsDetail() {
        // Only type 1 pages have a news detail, and it is fetched only for a logged-in user. This
        // is why news can stay null for other types.
        if (typeId != 1) return;
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
        RxHttp.get("news/detail")
                .add("newsId", businessId)
                .asData(News.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewsLoaded, (ErrorCallback) WebActivity::onNewsLoadError);
    }

    // Request errors are ignored
    public static void onNewsLoadError(ApiError apiError) throws Exception {
    }

    private void onNewsLoaded(News news) throws Exception {
        // A null response leaves any earlier news in place.
        if (news != null) {
            this.news = news;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login finished through request 101 reloads the favourite status so the icon matches
        // the signed-in user.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadFavoriteStatus();
        }
    }


}
