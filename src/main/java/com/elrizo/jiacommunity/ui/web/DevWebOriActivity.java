/*
 * Hosts a WebView that loads an address typed into a text field and lets the loaded page call
 * native functions through a JavaScript object named "fccsApp". Page calls arrive in dispatch,
 * which moves to the main thread and then changes the title, requests runtime permissions,
 * navigates, or fetches user data over HTTP. Replies go back through callJs as the argument of the
 * page's resRecall function, and only when the current page is on the same host as the last
 * address loaded from the text field. File inputs are handled by storing the WebView's pending
 * callback in onShowFileChooser; a dialog cancel, the camera result or the gallery picker result
 * in onActivityResult then completes it.
 */
package com.elrizo.jiacommunity.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityDevWebOriBinding;
import com.elrizo.jiacommunity.model.Aged;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.UserCommunityInfo;
import com.elrizo.jiacommunity.model.UserKey;
import com.elrizo.jiacommunity.model.js.JSData;

import app.bridge.JsBridge;
import app.image.GlideImageLoader;
import app.session.UserSession;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * webview + js
 */
public class DevWebOriActivity extends BaseActivity<ActivityDevWebOriBinding> implements JsBridge.JsCallback {

    /**
     * Pending reply for a page's file input, set in onShowFileChooser and set back to null after
     * each reply, because WebView expects one answer per chooser request.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Path of the file the camera writes to; after a capture onActivityResult points it at the
     * rotated copy instead.
     */
    public String photoPath;
    public TextView loadView;
    public TextView refreshView;
    public TextView backView;

    /**
     * When non-empty it replaces the title the page reports in onReceivedTitle.
     */
    public String pageTitle;
    /**
     * Last address loaded or refreshed from the text field; callJs compares the current page's
     * host against it before replying.
     */
    public String url;

    /**
     * 数据返回
     *
     * @param method String
     * @param params String
     */
    @SuppressLint("CheckResult")
    @Override
    public void dispatch(final String method, String params) {
        // 页面的调用来自 WebView 的后台线程：放到主线程处理
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the UI thread and returns, so everything below runs on the
            // main thread and may touch the views and start permission requests.
            runOnUiThread(() -> dispatch(method, params));
            return;
        }
        // Unknown method names match no case and get no reply.
        switch (method) {
            case "setPageTitle": {
                // params is JSON parsed into JSData; if it does not parse to an object the title
                // is left unchanged and no reply is sent.
                JSData jsData = GsonUtils.fromJson(params, JSData.class);
                if (jsData != null) {
                    setTitleText(jsData.getTitle());
                }
                break;
            }
            case "getContactPersonAuth": {//获取联系人权限
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(granted -> sendContactsGrant(granted));
                break;
            }
            //获取定位权限
            case "getLocation": {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE)
                        .subscribe(granted -> sendLocationGrant(granted));
                break;
            }
            //获取相册访问权限
            case "getPhotoAlbumAuth":
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> sendPhotoAlbumGrant(granted));
                break;
            //摄像头权限
            case "getCameraAuth":
                // Reuses the rxPermissions variable declared under the previous label, since
                // labels without braces share the switch block's scope.
                rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> sendCameraGrant(granted));
                break;
            //返回上一页
            case "goBack": {
                // Moves back in the WebView history only; with no history the call does nothing
                // and sends no reply.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
                break;
            }
            //关闭当前页面
            case "closePage": {
                finish();
                break;
            }
            //获取电话
            case "getPhone": {
                // Without a session token the method returns with no reply to the page; the same
                // guard applies to the next three requests.
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
                // The response is observed on the main thread so the reply reaches callJs there; a
                // failed request replies with the JSON string "failure", so the page receives
                // resRecall("failure").
                RxHttp.get("user/users/info")
                        .asData(User.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> sendUserPhone(user), error -> callJs("\"failure\""));
                break;
            }
            //获取user信息
            case "getUserInfo": {
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
                RxHttp.get("user/users/info")
                        .asData(User.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> sendUserInfo(user), error -> callJs("\"failure\""));
                break;
            }
            //获取楼栋列表
            case "getCommunityList": {
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
                RxHttp.get("user/users-floor/list-all")
                        .asDataList(Floor.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> sendFloorList(list), error -> callJs("\"failure\""));
                break;
            }
            //获取老人列表
            case "getUserElderly": {
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
                RxHttp.get("user/users-aged/list-all")
                        .asDataList(Aged.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> sendElderlyList(list), error -> callJs("\"failure\""));
                break;
            }
            //获取user社区信息
            case "getUserCommunityInfo": {
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) return;
                RxHttp.get("user/third/get-user-community-info")
                        .asData(UserCommunityInfo.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(info -> sendUserCommunityInfo(info), error -> callJs("\"failure\""));
                break;
            }
            //获取user密钥
            case "getUserKey": {
                // Sent with no token check, unlike the requests above; it replies the same way on
                // success or failure.
                RxHttp.get("user/third/get-user-key")
                        .asData(UserKey.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(key -> sendUserKey(key), error -> callJs("\"failure\""));
                break;
            }
        }
    }

    /**
     * 摄像头权限
     *
     * @param granted boolean
     */
    private void sendCameraGrant(boolean granted) throws Exception {
        // Replies with an object, e.g. granted true gives resRecall({"grant":1}) and false gives
        // resRecall({"grant":0}).
        Map<String, Object> resultMap = new HashMap<>();
        if (granted) {
            resultMap.put("grant", 1);
        } else {
            resultMap.put("grant", 0);
        }
        callJs(GsonUtils.toJson(resultMap));
    }

    /**
     * 获取用户信息
     *
     * @param user User
     */
    private void sendUserInfo(User user) throws Exception {
        // Serializes the whole User object to JSON, so the page receives it as an object literal.
        if (user == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(user));
        }
    }

    /**
     * 获取电话
     *
     * @param user User
     */
    private void sendUserPhone(User user) throws Exception {
        if (user == null) {
            callJs("\"failure\"");
        } else {
            // Only the mobile value is serialized, so if it is a string it arrives quoted and is a
            // valid JavaScript literal inside resRecall(...).
            callJs(GsonUtils.toJson(user.getMobile()));
        }
    }


    /**
     * 获取老人列表
     *
     * @param elderlyModel List<Aged>
     */
    private void sendElderlyList(List<Aged> elderlyModel) throws Exception {
        // The whole list is serialized, so an empty list reaches the page as [] rather than as
        // "failure".
        if (elderlyModel == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(elderlyModel));
        }
    }

    /**
     * 获取楼栋列表
     *
     * @param floorList List<Floor>
     */
    private void sendFloorList(List<Floor> floorList) throws Exception {
        // Same reply rule as the elderly list: null gives "failure" and an empty list gives [].
        if (floorList == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(floorList));
        }
    }

    /**
     * 获取user社区信息
     *
     * @param user UserCommunityInfo
     */
    private void sendUserCommunityInfo(UserCommunityInfo user) throws Exception {
        if (user == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(user));
        }
    }

    /**
     * 获取用户密钥
     *
     * @param userKeyModel UserKey
     */
    private void sendUserKey(UserKey userKeyModel) throws Exception {
        // The key object is serialized to JSON as it is and passed into the page.
        if (userKeyModel == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(userKeyModel));
        }
    }

    /**
     * 获取联系人权限
     *
     * @param granted boolean
     */
    private void sendContactsGrant(boolean granted) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        if (granted) {
            resultMap.put("grant", 1);
        } else {
            resultMap.put("grant", 0);
        }
        callJs(GsonUtils.toJson(resultMap));
    }

    /**
     * 定位权限
     *
     * @param granted boolean
     */
    private void sendLocationGrant(boolean granted) throws Exception {
        // Unlike the other permission replies this sends a bare number, resRecall(1) or
        // resRecall(0), not a {"grant":...} object.
        if (granted) {
            callJs("1");
        } else {
            callJs("0");
        }
    }

    /**
     * 相册权限
     *
     * @param granted boolean
     */
    private void sendPhotoAlbumGrant(boolean granted) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        if (granted) {
            resultMap.put("grant", 1);
        } else {
            resultMap.put("grant", 0);
        }
        callJs(GsonUtils.toJson(resultMap));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Prefills the address box with a default page address; nothing loads until the load or
        // refresh button is pressed.
        binding.etDevWeb.setText("http://203.0.113.10:8082/agreement");
    }

    @Override
    public void initView() {
        // The toolbar back arrow steps back through the WebView history first and closes the
        // activity only when there is no history left.
        findViewById(R.id.view_toolbar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The load, refresh and back buttons come from a separate layout that is inflated and
        // passed to addActionView; their clicks go to this activity's onClick.
        View actionView = LayoutInflater.from(this).inflate(R.layout.view_dev_web, null);
        loadView = actionView.findViewById(R.id.tv_dev_web_load);
        refreshView = actionView.findViewById(R.id.tv_dev_web_refresh);
        backView = actionView.findViewById(R.id.tv_dev_web_back);
        addActionView(actionView);

        loadView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        backView.setOnClickListener(this);
        binding.etDevWeb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the address box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivDevWebClear.setVisibility(View.GONE);
                } else {
                    binding.ivDevWebClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etDevWeb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling, so the
                // keyboard action key does not load the page by itself.
                return false;
            }
        });
        binding.ivDevWebClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below cover only this screen's own
        // button ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_dev_web_clear: {
                binding.etDevWeb.setText("");
                break;
            }
            case R.id.tv_dev_web_load: {
                KeyboardUtils.hideSoftInput(binding.etDevWeb);
                binding.etDevWeb.clearFocus();
                // Storing the trimmed text in url also decides which host may receive replies from
                // callJs afterwards.
                url = binding.etDevWeb.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort("请输入 url");
                } else {
                    binding.webView.loadUrl(url);
                }
                break;
            }
            case R.id.tv_dev_web_refresh: {
                KeyboardUtils.hideSoftInput(binding.etDevWeb);
                binding.etDevWeb.clearFocus();
                // Refresh empties the WebView cache, including disk files, and deletes the two
                // WebView database files before it reloads, so the page is fetched again rather
                // than served from cache.
                binding.webView.clearCache(true);
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
                url = binding.etDevWeb.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort("请输入 url");
                } else {
                    binding.webView.loadUrl(url);
                }
                break;
            }
            case R.id.tv_dev_web_back: {
                KeyboardUtils.hideSoftInput(binding.etDevWeb);
                binding.etDevWeb.clearFocus();
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding must already be set by super.onCreate, because configureWebView uses it at once.
        super.onCreate(savedInstanceState);
        configureWebView();
        // The bridge is registered before any page loads, so every page loaded from the address
        // box can see window.fccsApp; passing this activity as the callback routes the page's
        // calls into dispatch.
        binding.webView.addJavascriptInterface(new JsBridge(this, this), "fccsApp");
        initExtras();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // Pinch zoom stays on while the on-screen zoom buttons are hidden by
        // setDisplayZoomControls(false) below.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String agent = webSettings.getUserAgentString();
        // Appends " FCCS_APP_ANDROID_" plus the app version name to the default user agent, so the
        // server and the page can tell requests come from this app and which version it is.
        webSettings.setUserAgentString(agent + " FCCS_APP_ANDROID_" + AppUtils.getAppVersionName());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Any scheme other than http or https is handed to the system as an ACTION_VIEW
                // intent; returning true in both branches stops the WebView from trying to load it
                // itself, even when no app handles the intent and startActivity throws.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                // http and https links are loaded in this same WebView instead of an external
                // browser, so they stay in its history and can still reach the bridge.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only while pageTitle is empty.
                if (TextUtils.isEmpty(pageTitle)) {
                    setTitleText(title);
                } else {
                    setTitleText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and shown with the current value otherwise; INVISIBLE
                // keeps its layout space so the page does not shift.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The page's geolocation request first asks for the Android runtime location
                // permissions; only after they are granted does the WebView origin get permission.
                RxPermissions rxPermissions = new RxPermissions(DevWebOriActivity.this);
                rxPermissions
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(grant -> grantGeolocation(callback, origin, grant));
            }

            private void grantGeolocation(GeolocationPermissions.Callback callback, String origin, Boolean grant) throws Exception {
                // invoke(origin, true, false) allows this origin without remembering the choice,
                // so the prompt runs again on the next request. When permission is denied the
                // callback is never invoked.
                if (grant) {
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns the callback and must eventually
                // call onReceiveValue, through chooseFile, the dialog cancel or onActivityResult.
                filePathCallback = callback;
                RxPermissions rxPermissions = new RxPermissions(DevWebOriActivity.this);
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> chooseFile(fileChooserParams, granted));
                return true;
            }

            private void chooseFile(FileChooserParams fileChooserParams, Boolean granted) throws Exception {
                if (granted) {
                    String[] acceptType = fileChooserParams.getAcceptTypes();
                    if (acceptType != null && acceptType.length > 0) {
                        if (acceptType[0].equals("image/*")) {// 选择照片
                            String[] items = new String[]{"拍照", "从相册选择"};
                            new AlertDialog.Builder(DevWebOriActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 starts the camera with request code 103; item 1 opens
                                    // the gallery picker with request code 102 for up to 9 images.
                                    // Both results come back in onActivityResult.
                                    if (which == 0) {
                                        openCamera();
                                    } else if (which == 1) {
                                        SelectionCreator config = Matisse
                                                .from(DevWebOriActivity.this)
                                                .choose(MimeType.ofImage());
                                        config.showSingleMediaType(true);
                                        config.countable(true);
                                        config.maxSelectable(9);
                                        config.imageEngine(new GlideImageLoader());
                                        config.forResult(102);
                                    }
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    // A dismissed dialog replies with an empty array, so the
                                    // page's file input finishes with no file chosen.
                                    filePathCallback.onReceiveValue(new Uri[]{});
                                    filePathCallback = null;
                                }
                            }).create().show();
                            // Returns early so the null reply below is not sent while the dialog
                            // or a picker still owns the callback.
                            return;
                        } else if (acceptType[0].equals("video/*")) {
                        }
                    }
                }
                // 未授权或不是图片：告诉页面没有选择文件
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        });
    }

    public final void openCamera() {
        // If the temporary file cannot be created, photoPath stays as it was and the camera is not
        // started.
        File imageFile = createImageFile();
        if (imageFile != null) {
            photoPath = imageFile.getAbsolutePath();
            // The authority is the package name plus ".fileprovider" and must match the
            // FileProvider declared for the app; the camera app writes the full-size photo through
            // this content URI.
            Uri imageUri = FileProvider.getUriForFile(DevWebOriActivity.this, getPackageName() + ".fileprovider", imageFile);
            startActivityForResult(IntentUtils.getCaptureIntent(imageUri), 103);
        }
    }

    public final void initExtras() {

    }

    /**
     * 执行 js 方法回调
     *
     * @param response String
     */
    public final void callJs(String response) {
        // response is pasted in as JavaScript source, so it has to be a valid expression such as
        // JSON text or a quoted string; for example {"grant":1} becomes
        // javascript:resRecall({"grant":1}).
        final String script = "javascript:resRecall(" + response + ")";
        // Posting to the WebView runs the script on the UI thread and reads the page address at
        // the moment of sending, not when the reply was built.
        binding.webView.post(new Runnable() {
            @Override
            public void run() {
                // If the user has moved to a page on another host in the meantime, the reply is
                // dropped and never reaches that page.
                if (!isOwnPage(binding.webView.getUrl())) return; // 只回复所加载地址的站点上的页面
                binding.webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    /**
     * 页面是否在所加载地址的站点上
     *
     * @param pageUrl String
     * @return boolean
     */
    private boolean isOwnPage(String pageUrl) {
        // Host comparison is done by JsBridge.isSameHost, between the address last loaded from the
        // text field and the current page address.
        return JsBridge.isSameHost(url, pageUrl);
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the child views are removed before super.onDestroy.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key steps through the WebView history first and falls back to the
        // default behaviour, finishing the activity, when there is none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful camera result is decoded from photoPath, turned upright by the EXIF angle
        // and saved as a new JPEG, whose file URI is passed to the page. For example, a 4000x3000
        // photo tagged ROTATE_90 is rotated 90 degrees into a 3000x4000 bitmap before saving.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(photoPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                int rotation = getExifRotation(photoPath);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != null) {
                    File file = saveBitmapToFile(bitmap);
                    // photoPath now names the rotated copy; the original capture file stays on
                    // disk.
                    photoPath = file.getAbsolutePath();
                    Uri[] results = new Uri[]{Uri.fromFile(new File(photoPath))};
                    filePathCallback.onReceiveValue(results);
                }
            }
            // The callback is cleared whether or not a URI was sent.
            filePathCallback = null;
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // With no paths the page receives null, which WebView treats as no selection.
            Uri[] results = null;
            if (paths != null && paths.size() > 0) {
                results = new Uri[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    results[i] = Uri.fromFile(new File(paths.get(i)));
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public final File createImageFile() {
        // createTempFile adds a random part between this prefix and ".jpg", so two calls in the
        // same millisecond still give different files.
        String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            // The file goes in the app's own external Pictures directory; on IOException the trace
            // is printed and null is returned.
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * 根据图片路径获取角度
     *
     * @param path String
     * @return int
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int result = 0;
            // A missing orientation tag reads as ORIENTATION_NORMAL; it and the flipped or
            // transposed orientations all map to 0, and only the three pure rotations give 90, 180
            // or 270.
            int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }

            return result;
        } catch (IOException e) {
            // An unreadable file counts as 0, so the image is saved without rotation.
            return 0;
        }
    }

    public final File saveBitmapToFile(Bitmap bitmap) {
        File file = null;
        try {
            // Each call creates a new temp file through createImageFile, and any failure is
            // printed, not thrown, so the caller may get back null or a file whose writing failed.
            file = createImageFile();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 95 in memory first, then writes the bytes to the file
            // in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
            byte[] bytes = baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
