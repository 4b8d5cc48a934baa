/*
 * Hosts the shop web page in a WebView and acts as the native side of its JavaScript bridge.
 * onViewCreated configures the view, picks the page address, registers a JsBridge, and either
 * loads the page at once or first refreshes the mall tokens. After each page load on the shop's
 * own host, the session tokens and a user object are written into the page's localStorage. Page
 * requests reach dispatch, which asks for permissions or fetches data over HTTP and answers
 * through callJs as a resRecall(...) call. File inputs go through onShowFileChooser, a
 * camera-or-album dialog and onActivityResult, sharing filePathCallback until it is answered and
 * cleared.
 */
package com.elrizo.jiacommunity.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentShopBinding;
import com.elrizo.jiacommunity.model.Aged;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.model.JavaMallLocalStorageUser;
import com.elrizo.jiacommunity.model.JavaMallLocalStorageUserAll;
import com.elrizo.jiacommunity.model.JavaMallUser;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.UserCommunityInfo;
import com.elrizo.jiacommunity.model.UserKey;
import com.elrizo.jiacommunity.model.js.JSData;
import com.elrizo.jiacommunity.ui.dialog.CustomDialogFrag;

import app.bridge.JsBridge;
import app.config.ApiError;
import app.config.ErrorCallback;
import app.session.UserSession;
import app.image.GlideImageLoader;
import app.image.LoginManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import rxhttp.wrapper.param.RxHttp;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Implements JsBridge.JsCallback so the bridge added under the name "fccsApp" can forward page
 * calls to dispatch; every answer returns through callJs.
 */
public class ShopFragment extends BaseFragment<FragmentShopBinding> implements JsBridge.JsCallback {

    /**
     * Set in onViewCreated, from the "url" argument or a default address. It is the page loaded on
     * start and on login changes, and the host reference used by isOwnPage.
     */
    public String url;
    /**
     * Absolute path of the temp file given to the camera; onActivityResult reads it for request
     * code 101.
     */
    public String cameraImagePath;
    /**
     * The WebView's pending file-chooser callback, stored by onShowFileChooser. Each answering
     * path sets it back to null once it has delivered a value.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * A non-null bundle makes onViewCreated read the "url" key from it and hide the toolbar; with
     * no arguments the default address and a visible toolbar are used.
     */
    public static ShopFragment newInstance(Bundle args) {
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: view setup is done in onViewCreated.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The name prefix is "IMG_<millis>_", and createTempFile adds a unique suffix and ".jpg",
     * giving something like IMG_<millis>_<random>.jpg in the app's own Pictures directory. On
     * IOException the trace is printed and null is returned, so openCameraIntent starts nothing.
     */
    public final File createImageFile() {
        String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * The file is wrapped in a content URI under the authority packageName + ".fileprovider" so
     * the camera app can write to it. Request code 101 is the one onActivityResult checks for a
     * camera result.
     */
    public final void openCameraIntent() {
        File imageFile = createImageFile();
        if (imageFile != null) {
            cameraImagePath = imageFile.getAbsolutePath();
            Intent intent = IntentUtils.getCaptureIntent(
                    FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", imageFile));
            startActivityForResult(intent, 101);
        }
    }

    /** Whether a page is on the host the shop was opened with. */
    private boolean isOwnPage(String pageUrl) {
        // Compares against the url field, so pages on the host the shop was opened with pass and
        // other hosts fail.
        return JsBridge.isSameHost(url, pageUrl);
    }

    public WebView getWebView() {
        return binding.webView;
    }

    /**
     * Image-only picker with a single media type, no selection numbering, and thumbnails drawn by
     * GlideImageLoader. Request code 102 is matched in onActivityResult, which reads the paths
     * with Matisse.obtainPathResult.
     */
    public final void openAlbumPicker() {
        SelectionCreator config = Matisse.from(this).choose(MimeType.ofImage());
        config.showSingleMediaType(true);
        config.countable(false);
        config.imageEngine(new GlideImageLoader());
        config.forResult(102);
    }

    /**
     * Applies the WebView settings, then installs a WebViewClient for tokens and URL routing and a
     * WebChromeClient for progress and file choosing. onViewCreated calls it before any page is
     * loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // 设置WebView是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置WebView是否使用其内置的变焦机制，该机制结合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        webSettings.setBuiltInZoomControls(true);
        // 设置WebView是否使用 DOM存储 API，默认是false
        webSettings.setDomStorageEnabled(true);
        // 设置WebView是否使用其屏幕缩放控件，默认是true，显示屏幕缩放控件。
        webSettings.setDisplayZoomControls(false);
        // 设置WebView是否支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 启用WebView内置的图片自动加载机制，默认是true
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setUseWideViewPort(true);                                                      // 设置此属性，可任意比例缩放
        // Together with the next setting, lets page script ask for new windows.
        webSettings.setSupportMultipleWindows(true);
        // 设置是否允许 JavaScript 打开新窗口，默认是false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Appends " FCCS_APP_ANDROID_" and the app's version name to the default agent, so with
        // version name <v> the agent ends in " FCCS_APP_ANDROID_<v>".
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " FCCS_APP_ANDROID_" + AppUtils.getAppVersionName());         // 附加正常user agent串
        // 设置WebView的布局算法，默认使用普通布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);                 // 按照单列布局限制内容宽度
        // 设置 WebView 是否使用混合内容模式，仅适用于21及以上的版本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);                    // https页面不加载http资源
        // 设置 WebView 的缓存模式，默认为 WebSettings.LOAD_DEFAULT
        // LOAD_DEFAULT - 默认，根据cache-control决定是否从网络上取数据
        // LOAD_NO_CACHE - 只从网络上取数据，不使用cache
        // LOAD_CACHE_ELSE_NETWORK - 不管是什么数据，先从cache中获取，如果没有cache再从网络上获取
        // LOAD_CACHE_ONLY - 只从cache中取数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);                                      // 按 cache-control 应用cache
        // 设置是否允许WebView使用File协议,默认为true
        webSettings.setAllowFileAccess(true);                                                       // 可以读取file://类型文件

        // onPageFinished pushes session data into the page, shouldOverrideUrlLoading decides which
        // URLs stay in the view, and shouldOverrideKeyEvent handles dial links.
        binding.webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every finished load, so each newly loaded own-host page gets
                        // the current tokens again.
                        JavaMallUser user = UserSession.getInstance().getUser();
                        // the tokens go only to pages on the shop's own host
                        if (user != null && isOwnPage(url)) {
                            final String accessToken = user.getAccessToken();
                            final String refreshToken = user.getRefreshToken();
                            // The member's id, username, nickname and mobile go into a data
                            // object, and the wrapper also carries type "object". Gson serializes
                            // the wrapper into one JSON string.
                            JavaMallLocalStorageUser member = new JavaMallLocalStorageUser();
                            member.setMember_id(user.getUid());
                            member.setUname(user.getUsername());
                            member.setNickname(user.getNickname());
                            member.setMobile(user.getMobile());
                            JavaMallLocalStorageUserAll localUser = new JavaMallLocalStorageUserAll();
                            localUser.setData(member);
                            localUser.setType("object");
                            // The access and refresh tokens are placed between single quotes in
                            // the script as they are.
                            binding.webView.evaluateJavascript("window.localStorage.setItem('accessToken','" + accessToken + "');", null);
                            binding.webView.evaluateJavascript("window.localStorage.setItem('refreshToken','" + refreshToken + "');", null);
                            // the JSON is passed as a quoted JS string literal so quotes in user data cannot break the script
                            binding.webView.evaluateJavascript("window.localStorage.setItem('user'," + JSONObject.quote(GsonUtils.toJson(localUser)) + ");", null);
                        }
                    }

                    @Override
                    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                        url = url.replace("wtai://wp/mc;", "tel:");
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // URLs with the alipays: or alipay prefix are handed to another app
                        // through ACTION_VIEW. If starting it throws, for example because no app
                        // handles the scheme, a dialog says the client was not found. Its OK
                        // button opens a download page in a browser.
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            try {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                CustomDialogFrag frag = new CustomDialogFrag();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "未检测到支付宝客户端，请安装后重试。");
                                frag.setArguments(bundle);
                                frag.show(getActivity().getSupportFragmentManager(), "cf");
                                frag.setListener(
                                        new CustomDialogFrag.ButtonListener() {
                                            @Override
                                            public void onOkClick() {
                                                Uri uri = Uri.parse("https://d.alipay.com");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                getActivity().startActivity(intent);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                //nothing to do
                                            }
                                        }
                                );
                            }
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            view.loadUrl(url);
                        } else {
                            // Any other scheme is swallowed: returning true stops the WebView from
                            // loading it, and nothing else is done.
                            return true;
                        }
                        return true;
                    }
                }
        );

        // Drives the progress bar and serves the page's file inputs.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value, for example 40, shows the bar at 40.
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
            }

            private void showChooser(FileChooserParams params, Boolean result) throws Exception {
                if (result) {
                    String[] acceptTypes = params.getAcceptTypes();
                    if (acceptTypes != null && acceptTypes.length > 0) {
                        if (acceptTypes[0].equals("image/*")) {
                            final String[] items = new String[]{"拍照", "从相册选择"};
                            new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            openCameraIntent();
                                            break;
                                        case 1:
                                            openAlbumPicker();
                                            break;
                                    }
                                }
                            }).setOnCancelListener(
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            filePathCallback.onReceiveValue(new Uri[0]);
                                            filePathCallback = null;
                                        }
                                    }
                            ).create().show();
                            // Returning here keeps the callback pending for the camera or album
                            // result instead of answering with null below.
                            return;
                        } else if (acceptTypes[0].equals("video/*")) {
                        }
                    }
                }
                // refused, or not an image: the page is told no file was chosen
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> callback, final FileChooserParams params) {
                // Stored before the permission request because the answer arrives asynchronously,
                // in showChooser or onActivityResult.
                filePathCallback = callback;

                // Camera and storage permissions are asked for together; the combined grant
                // decides whether the chooser dialog is shown.
                new RxPermissions(getActivity()).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(result -> showChooser(params, result));

                // Returning true tells the WebView that this app will invoke the callback itself.
                return true;
            }
        });

    }

    /**
     * Uses the toolbar as the title bar under a white status bar with dark icons.
     */
    public void setupImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Order matters here. Settings and clients are set before any load, the url is chosen before
     * the bridge and the load that use it, and the bridge is added before loadUrl so the first
     * page can already reach it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupImmersionBar();
        setTitleText("商城");
        initWebView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            toolbar.setVisibility(View.GONE);
        } else {
            // Used when no arguments were given; the toolbar then stays visible.
            url = "https://shop.example";
            toolbar.setVisibility(View.VISIBLE);
        }
        binding.webView.addJavascriptInterface(new JsBridge(getActivity(), this), "fccsApp");
        // A loginTime of 0 or less, or no session user, skips the refresh and loads the page
        // directly.
        long loginTime = UserSession.getInstance().getLoginTime();
        // refresh the mall token when the last login is more than 20 minutes old
        if (UserSession.getInstance().getUser() != null && loginTime > 0) {
            long elapsed = System.currentTimeMillis() - loginTime;
            // Integer division truncates. An elapsed time of 1,500,000 ms gives 25 minutes, which
            // is over 20 and triggers a refresh; 20 minutes 59 seconds gives 20, so the page loads
            // directly.
            long minutes = elapsed / (60 * 1000);
            if (minutes > 20) {
                showLoading();
                // The page is loaded only from applyRefreshedToken once the refresh succeeds. On
                // an error, handleLogout clears the session and posts "login_status_change".
                RxHttp.get("user/users/javaMall-refreshToken")
                        .asData(JavaMallUser.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyRefreshedToken,
                                (ErrorCallback) this::handleLogout
                        );
            } else {
                binding.webView.loadUrl(url);
            }
        } else {
            binding.webView.loadUrl(url);
        }
    }

    /**
     * name picks the action and data is read only by "setPageTitle". Names that no case matches
     * are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void dispatch(String name, String data) {
        // calls from the page arrive on a WebView background thread: handle them on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call with the same arguments to the view's thread, so the body
            // below runs only on the main looper.
            binding.webView.post(() -> dispatch(name, data));
            return;
        }
        switch (name) {
            // The combined grant of camera and storage comes back as {"grant":1} or {"grant":0}.
            case "getCameraAuth":
                new RxPermissions(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(this::replyCameraGrant);
                break;
            case "getPhotoAlbumAuth":
                new RxPermissions(this).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(this::replyPhotoAlbumGrant);
                break;
            // Unlike the other grant replies, the location answer is a bare 1 or 0 rather than an
            // object.
            case "getLocation":
                new RxPermissions(this).request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE
                ).subscribe(this::replyLocationGrant);
                break;
            case "getContactPersonAuth":
                new RxPermissions(this).request(
                        Manifest.permission.READ_CONTACTS
                ).subscribe(this::replyContactGrant);
                break;
            // Like the other token-checked cases, it sends no reply at all when the session token
            // is empty, so the page's callback is never invoked.
            case "getUserInfo":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users/info")
                            .asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserInfo,
                                    (ErrorCallback) this::replyFailureOnUserInfo);
                }
                break;
            // Has no token check, so the request is made even when logged out and any failure is
            // answered with "failure".
            case "getUserKey":
                RxHttp.get("user/third/get-user-key")
                        .asData(UserKey.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::replyUserKey,
                                (ErrorCallback) this::replyFailureOnUserKey);
                break;
            case "getCommunityList":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users-floor/list-all")
                            .asDataList(Floor.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyFloorList,
                                    (ErrorCallback) this::replyFailureOnFloorList);
                }
                break;
            case "getUserCommunityInfo":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/third/get-user-community-info")
                            .asData(UserCommunityInfo.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyCommunityInfo,
                                    (ErrorCallback) this::replyFailureOnCommunity);
                }
                break;
            case "getUserElderly":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users-aged/list-all")
                            .asDataList(Aged.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyElderlyList,
                                    (ErrorCallback) this::replyFailureOnElderly);
                }
                break;
            // Uses the same endpoint as getUserInfo but answers with only the mobile field.
            case "getPhone":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users/info")
                            .asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserPhone,
                                    (ErrorCallback) this::replyFailureOnPhone);
                }
                break;
            // Starts quick login only when there is no token; when already logged in the call does
            // nothing. The success callback is empty.
            case "handleLogin":
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    LoginManager.getInstance().startQuickLogin(getActivity(), 1, true, new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {

                        }
                    });
                }
                break;
            case "setPageTitle":
                // data is parsed as JSON into JSData. A null parse result leaves the title
                // unchanged.
                JSData jsData = GsonUtils.fromJson(data, JSData.class);
                if (jsData != null) {
                    setTitleText(jsData.getTitle());
                }
                break;
            case "goBack":
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
                break;
        }
    }

    /**
     * command is spliced into the call unquoted, so callers pass JSON or a quoted literal.
     * {"grant":1} becomes javascript:resRecall({"grant":1}), and "\"failure\"" becomes
     * resRecall("failure"). The script runs in a posted task on the view's thread.
     */
    public final void callJs(String command) {
        String script = "javascript:resRecall(" + command + ")";
        binding.webView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // answers go only to pages on the shop's own host
                        if (!isOwnPage(binding.webView.getUrl())) return;
                        // The script's return value is ignored.
                        binding.webView.evaluateJavascript(script,
                                new com.tencent.smtt.sdk.ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        //do nothing;
                                    }
                                });
                    }
                }
        );
    }

    /**
     * Turns the combined camera and storage grant into {"grant":1} or {"grant":0}.
     */
    private void replyCameraGrant(Boolean result) throws Exception {
        Map<String, Integer> args = new HashMap<>();
        if (result) {
            args.put("grant", 1);
        } else {
            args.put("grant", 0);
        }
        callJs(GsonUtils.toJson(args));
    }

    /**
     * The page gets the bare literal 1 or 0.
     */
    private void replyLocationGrant(Boolean result) throws Exception {
        if (result) {
            callJs("1");
        } else {
            callJs("0");
        }
    }

    private void replyPhotoAlbumGrant(Boolean result) throws Exception {
        Map<String, Integer> args = new HashMap<>();
        if (result) {
            args.put("grant", 1);
        } else {
            args.put("grant", 0);
        }
        callJs(GsonUtils.toJson(args));
    }

    private void replyContactGrant(Boolean result) throws Exception {
        Map<String, Integer> args = new HashMap<>();
        if (result) {
            args.put("grant", 1);
        } else {
            args.put("grant", 0);
        }
        callJs(GsonUtils.toJson(args));
    }

    /**
     * A null body and a request error, which goes to replyFailureOnUserInfo, both send the string
     * "failure". Otherwise the whole User object goes as JSON.
     */
    private void replyUserInfo(User userInfo) throws Exception {
        if (userInfo == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(userInfo));
        }
    }

    private void replyUserKey(UserKey userKey) throws Exception {
        if (userKey == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(userKey));
        }
    }

    /**
     * The loading indicator is dismissed first, whatever the outcome. A null body ends here, so
     * the page is not loaded.
     */
    private void applyRefreshedToken(JavaMallUser mallUser) throws Exception {
        dismissLoading();
        if (mallUser == null) {
            return;
        }
        // Only the two tokens of the existing session user are replaced. Storing the user back
        // means the next onPageFinished writes the new tokens into localStorage.
        JavaMallUser user = UserSession.getInstance().getUser();
        user.setAccessToken(mallUser.getAccessToken());
        user.setRefreshToken(mallUser.getRefreshToken());
        UserSession.getInstance().setUser(user);
        binding.webView.loadUrl(this.url);
    }

    /**
     * Answers the pending chooser callback from the camera (101), the album (102) or anything
     * else, and always clears filePathCallback afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] result = null;
        // The stored temp path, not the returned intent, supplies the photo; it is sent as a
        // one-element file URI array.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(cameraImagePath)) {
                result = new Uri[1];
                result[0] = Uri.fromFile(new File(cameraImagePath));
                filePathCallback.onReceiveValue(result);
            }
            filePathCallback = null;
            return;
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Each returned path becomes a file URI in order, so three picked images give an array
            // of three. A null or empty list sends null.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                result = new Uri[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    String img = paths.get(i);
                    result[i] = Uri.fromFile(new File(img));
                }
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
            return;
        } else {
            // A cancelled result or any other request code answers null if a callback is pending,
            // telling the page no file was chosen.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Each failure handler sends the same "failure" string as a null success body, so the page
     * cannot tell the two apart.
     */
    private void replyFailureOnPhone(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    private void replyFailureOnCommunity(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    /**
     * The mobile value is serialized with Gson, so a value abc arrives quoted as "abc", and a null
     * mobile arrives as null.
     */
    private void replyUserPhone(User user) throws Exception {
        if (user == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(user.getMobile()));
        }
    }

    private void replyCommunityInfo(UserCommunityInfo info) throws Exception {
        if (info == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(info));
        }
    }

    /**
     * The floor list is sent as a JSON array; an empty list arrives as [].
     */
    private void replyFloorList(List<Floor> floors) throws Exception {
        if (floors == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(floors));
        }
    }

    /**
     * The elderly list is sent as a JSON array, or as "failure" when the body is null.
     */
    private void replyElderlyList(List<Aged> elderlyList) throws Exception {
        if (elderlyList == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(elderlyList));
        }
    }

    private void replyFailureOnElderly(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    private void replyFailureOnFloorList(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    private void replyFailureOnUserKey(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    private void replyFailureOnUserInfo(ApiError error) throws Exception {
        callJs("\"failure\"");
    }

    /**
     * Runs when the token refresh fails. It dismisses the loading indicator, sets the push alias
     * to empty with sequence 1, clears the session, then posts "login_status_change" so
     * subscribers react.
     */
    private void handleLogout(ApiError error) throws Exception {
        dismissLoading();
        JPushInterface.setAlias(getActivity(), 1, "");
        UserSession.getInstance().clear();
        BusUtils.post("login_status_change");
    }

    /**
     * Runs on the "login_status_change" bus event. All WebStorage data is deleted so the old
     * tokens and user leave localStorage, then the shop url is loaded and a forced reload follows.
     */
    @BusUtils.Bus(tag = "login_status_change")
    public void loginStatusChange() {
        WebStorage.getInstance().deleteAllData();
        binding.webView.loadUrl(url);
        binding.webView.loadUrl("javascript:window.location.reload(true)");
    }
}
