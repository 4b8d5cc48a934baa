/*
 * Hosts an X5 WebView for loading a typed address, answers the page's native calls and feeds
 * chosen images back to page upload fields. The page reaches native code through the `fccsApp`
 * interface, which leads to `dispatch`. `dispatch` asks for permissions or fetches server data and
 * answers through `sendResultToJs`, which calls the page's `resRecall`. An answer is delivered
 * only while the shown page is on the host of `currentUrl`. File uploads cross three steps that
 * share `filePathCallback`: `onShowFileChooser` stores it, the camera (101) or album picker (102)
 * runs, then `onActivityResult` or the dialog's cancel answers it once and clears it.
 */
package com.elrizo.jiacommunity.ui.web;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityDevWebBinding;
import com.elrizo.jiacommunity.model.Aged;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.UserCommunityInfo;
import com.elrizo.jiacommunity.model.UserKey;
import com.elrizo.jiacommunity.model.js.JSData;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.bridge.JsBridge;
import app.image.GlideImageLoader;
import app.config.ApiError;
import app.config.ErrorCallback;
import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.orhanobut.logger.Logger;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

public class DevWebActivity extends BaseActivity<ActivityDevWebBinding> implements JsBridge.JsCallback {

    /**
     * Buttons from the inflated action view; their clicks all go to `onClick`, which tells them
     * apart by view id.
     */
    public TextView loadButton;
    public TextView refreshButton;
    public TextView backButton;

    /**
     * When non-empty, this title replaces every title reported by loaded pages in
     * `onReceivedTitle`.
     */
    public String pageTitle;
    /**
     * Address last read from the field by load or refresh; it is also the host reference that
     * `isOwnPage` compares the shown page against.
     */
    public String currentUrl;
    /**
     * Pending answer for a page file input, set in `onShowFileChooser` and cleared after each
     * answer so one chooser gets one reply.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Path of the file the camera writes to, stored by `launchCamera` before the camera starts so
     * request 101 can find the photo.
     */
    public String cameraImagePath;

    /**
     * 发送空字符串到 Js
     *
     * @throws Exception 发送过程中出现任何错误都会抛出异常
     */
    private void sendEmptyResult(ApiError error) throws Exception {
        // The error is ignored. An empty string makes the script `javascript:resRecall()`, so the
        // page's callback runs with no argument.
        sendResultToJs("");
    }

    /**
     * Gson output is inserted into the script as is, so a JSON object reaches the page as an
     * object literal; null sends the empty call.
     */
    private void sendCommunityInfo(UserCommunityInfo info) throws Exception {
        if (info == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(info));
        }
    }

    /**
     * A list serializes to a JSON array, so the page receives an array literal; a null list gives
     * `resRecall()`.
     */
    private void sendCommunityList(List<Floor> floorList) throws Exception {
        if (floorList == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(floorList));
        }
    }

    /**
     * Same pattern as the other list answer: array literal on success, empty call on null.
     */
    private void sendAgedList(List<Aged> agedList) throws Exception {
        if (agedList == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(agedList));
        }
    }

    /**
     * Sends the whole user object, unlike `sendPhone`, which uses the same data but passes only
     * the mobile number.
     */
    private void sendUser(User user) throws Exception {
        if (user == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(user));
        }
    }

    /**
     * `grant` is unboxed by the `if`, so it must not be null. The page receives `{"grant":1}` when
     * granted and `{"grant":0}` otherwise.
     */
    private void sendCameraAuthResult(Boolean grant) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if (grant) {
            map.put("grant", 1);
        } else {
            map.put("grant", 0);
        }
        sendResultToJs(GsonUtils.toJson(map));
    }

    /**
     * 发送定位授权的结果给 JS
     *
     * @param grant `true` 授予了权限，`false` 未授予权限
     * @throws Exception 发送过程中出现任何错误都会抛出异常
     */
    private void sendLocationAuthResult(Boolean grant) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if (grant) {
            map.put("grant", 1);
        } else {
            map.put("grant", 0);
        }
        sendResultToJs(GsonUtils.toJson(map));
    }

    /**
     * Same `{"grant":1}` or `{"grant":0}` shape as the other permission answers, so the page can
     * read them all the same way.
     */
    private void sendPhotoAlbumAuthResult(Boolean grant) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if (grant) {
            map.put("grant", 1);
        } else {
            map.put("grant", 0);
        }
        sendResultToJs(GsonUtils.toJson(map));
    }

    /**
     * Same grant encoding as the other permission answers, here for the contacts permission.
     */
    private void sendContactAuthResult(Boolean grant) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if (grant) {
            map.put("grant", 1);
        } else {
            map.put("grant", 0);
        }
        sendResultToJs(GsonUtils.toJson(map));
    }

    /**
     * A non-null key goes out as a JSON object literal. A null key and a failed request (through
     * `sendEmptyResult`) both give `resRecall()`.
     */
    private void sendUserKey(UserKey userKey) throws Exception {

        if (userKey == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(userKey));
        }
    }

    /**
     * Gson serializes the mobile string with its quotes, so the page receives a JS string literal,
     * not a bare token.
     */
    private void sendPhone(User user) throws Exception {
        if (user == null) {
            sendResultToJs("");
        } else {
            sendResultToJs(GsonUtils.toJson(user.getMobile()));
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Only fills the field; nothing loads until load, refresh or the keyboard's go action
        // reads it.
        binding.etDevWeb.setText("http://203.0.113.10:8081/baoshi/add");
    }

    @Override
    public void initView() {

        // The inflated toolbar view supplies the load, refresh and back buttons and is added to
        // the screen through `addActionView`.
        View view = LayoutInflater.from(this).inflate(R.layout.view_dev_web, null);
        loadButton = view.findViewById(R.id.tv_dev_web_load);
        refreshButton = view.findViewById(R.id.tv_dev_web_refresh);
        backButton = view.findViewById(R.id.tv_dev_web_back);
        addActionView(view);

        loadButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Only `afterTextChanged` acts: the clear icon shows while the field holds text and hides
        // once it is empty.
        binding.etDevWeb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivDevWebClear.setVisibility(View.GONE);
                } else {
                    binding.ivDevWebClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Returning false lets the default editor handling run even after the go action has
        // started a load.
        binding.etDevWeb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loadUrlFromInput();
                }
                return false;
            }
        });
        binding.ivDevWebClear.setOnClickListener(this);
    }

    /**
     * If the image file cannot be created, the camera does not start and `cameraImagePath` keeps
     * its old value.
     */
    public final void launchCamera() {
        File imageFile = createImageFile();
        if (imageFile != null) {
            this.cameraImagePath = imageFile.getAbsolutePath();
            // The authority must match a FileProvider declared for this app; the camera writes its
            // full-size photo through this content URI.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            Intent intent = IntentUtils.getCaptureIntent(imageUri);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * `createTempFile` adds generated characters between the prefix and ".jpg", so two photos in
     * one millisecond still get different names. Returns null if the file cannot be created.
     */
    public final File createImageFile() {
        String imageFileName = "IMG_" + System.currentTimeMillis() + "_";
        // App-specific external pictures directory, so writing here needs no storage permission on
        // recent Android versions.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * `data` must already be valid JS (JSON or empty), because it is pasted directly between the
     * call's parentheses.
     */
    public final void sendResultToJs(String data) {
        String script = "javascript:resRecall(" + data + ")";
        // Posting puts evaluation on the WebView's thread. The host check runs only when the
        // script executes, so a reply that arrives after navigation to another host is dropped.
        binding.x5WebView.post(new Runnable() {
            @Override
            public void run() {
                // Only a page on the host of the loaded address gets the answer
                if (!isOwnPage(binding.x5WebView.getUrl())) return;
                // The page's return value is not used; the callback only satisfies the API.
                binding.x5WebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    /** Whether a page is on the host of the address loaded from the field. */
    private boolean isOwnPage(String pageUrl) {
        // Checked against the field address as last loaded, not the page's first URL, so later
        // loads change which pages receive answers.
        return JsBridge.isSameHost(currentUrl, pageUrl);
    }

    public final void loadUrlFromInput() {
        // The keyboard is hidden and focus cleared before loading, so the page is not covered by
        // the input method.
        KeyboardUtils.hideSoftInput(binding.etDevWeb);
        binding.etDevWeb.clearFocus();
        // Assigned before the emptiness check, so an empty field also clears the host reference
        // that `isOwnPage` uses.
        currentUrl = binding.etDevWeb.getText().toString().trim();
        if (TextUtils.isEmpty(currentUrl)) {
            ToastUtils.showShort("请输入 url");
            return;
        }
        binding.x5WebView.loadUrl(currentUrl);
    }

    /**
     * Empty hook called last in `onCreate`, after the bridge is attached.
     */
    public final void afterCreate() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebView() {
        // 初始化 WebView
        WebSettings webSettings = binding.x5WebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends an app marker with the version name to the default agent, so pages can detect
        // they are inside this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " FCCS_APP_ANDROID_" + AppUtils.getAppVersionName());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Pages are never allowed to load HTTP content inside an HTTPS page.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // http and https links load in this same view. A null URL is left to the WebView. Any
        // other scheme is sent out as a VIEW intent.
        binding.x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    return true;
                }
                // Non-web schemes are handed to other apps
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // If no app handles the scheme, the exception is swallowed and still `true` is
                    // returned, so the WebView does not try to load it.
                    startActivity(intent);
                } catch (Exception e) {
                    //do nothing
                }
                return true;
            }
        });
        binding.x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty `pageTitle` shows the page's own title; a set one overrides every
                // page's title.
                if (TextUtils.isEmpty(pageTitle)) {
                    setTitleText(title);
                } else {
                    setTitleText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and shown with the current value otherwise, so each new
                // load makes it reappear.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }

            // Returning true tells the WebView this code owns `filePathCallback` and must answer
            // it later, after the asynchronous permission request and picker.
            @Override
            @SuppressLint("CheckResult")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                DevWebActivity.this.filePathCallback = filePathCallback;
                RxPermissions request = new RxPermissions(DevWebActivity.this);
                // RxPermissions emits `true` only when all three permissions are granted; a single
                // refusal sends the page the null answer below.
                request.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (grant) {
                                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                                if (acceptTypes != null && acceptTypes.length > 0) {
                                    if (acceptTypes[0].equals("image/*")) {
                                        final String[] selectMenu = new String[]{"拍照", "从相册选择"};
                                        AlertDialog photoDialog = new AlertDialog.Builder(DevWebActivity.this)
                                                .setItems(selectMenu, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Item 0 starts the camera (result 101), item 1 the
                                                        // album picker (result 102); `onActivityResult`
                                                        // answers the callback for both.
                                                        switch (which) {
                                                            case 0:
                                                                launchCamera();
                                                                break;
                                                            case 1:
                                                                // Single image only, without count badges, with
                                                                // images loaded by Glide; `forResult(102)` starts
                                                                // the picker.
                                                                SelectionCreator config = Matisse.from(DevWebActivity.this)
                                                                        .choose(MimeType.ofImage());
                                                                config.showSingleMediaType(true);
                                                                config.countable(false);
                                                                config.imageEngine(new GlideImageLoader());
                                                                config.forResult(102);
                                                                break;
                                                        }
                                                    }
                                                })
                                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        // Cancelling the dialog answers with an empty array
                                                        // and clears the field, so no later result reaches
                                                        // this chooser.
                                                        DevWebActivity.this.filePathCallback.onReceiveValue(new Uri[0]);
                                                        DevWebActivity.this.filePathCallback = null;
                                                    }
                                                })
                                                .create();
                                        photoDialog.show();
                                        // Returns from the lambda only, so the fallback answer
                                        // below is skipped while the dialog decides.
                                        return;
                                    } else if (acceptTypes[0].equals("video/*")) {

                                    }
                                }
                            }
                            // Refused, or not an image: the page is told no file was chosen
                            DevWebActivity.this.filePathCallback.onReceiveValue(null);
                            DevWebActivity.this.filePathCallback = null;
                        });
                return true;
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void dispatch(String jsMethod, String data) {
        // Calls from the page arrive on a WebView background thread: handle them on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> dispatch(jsMethod, data));
            return;
        }
        switch (jsMethod) {
            case "getLocation":
                // Each permission case answers with the grant map once the user decides; the page
                // waits for `resRecall` until then.
                RxPermissions locationRequest = new RxPermissions(DevWebActivity.this);
                locationRequest.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                        .subscribe(
                                grant -> sendLocationAuthResult(grant)
                        );
                break;
            case "getCameraAuth":
                RxPermissions cameraRequest = new RxPermissions(DevWebActivity.this);
                cameraRequest.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(
                                grant -> sendCameraAuthResult(grant)
                        );
                break;
            case "getPhotoAlbumAuth":
                RxPermissions photoAlbumRequest = new RxPermissions(DevWebActivity.this);
                photoAlbumRequest.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(
                                grant -> sendPhotoAlbumAuthResult(grant)
                        );
                break;
            case "getContactPersonAuth":
                RxPermissions contactRequest = new RxPermissions(DevWebActivity.this);
                contactRequest.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(
                                grant -> sendContactAuthResult(grant)
                        );
                break;
            case "goBack":
                // Navigates the WebView's history and does not close the screen, unlike
                // `closePage`.
                binding.x5WebView.goBack();
                break;
            case "setPageTitle":
                // Only the title is read from the JSON. It stays until the next `onReceivedTitle`
                // call replaces it.
                JSData jsData = GsonUtils.fromJson(data, JSData.class);
                if (jsData != null) {
                    setTitleText(jsData.getTitle());
                }
                break;
            case "closePage":
                finish();
                break;
            case "getUserKey":
                // The result is moved to the main thread before answering. On failure the page
                // still gets `resRecall()`, so it never waits forever here.
                RxHttp.get("user/third/get-user-key").asData(UserKey.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                userKey -> sendUserKey(userKey),
                                (ErrorCallback) apiError -> sendEmptyResult(apiError)
                        );
                break;
            case "getPhone":
                // Without a token no request is made and nothing is sent. A failed request sends
                // nothing either, so the page gets no callback in both cases.
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users/info").asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    user -> sendPhone(user),
                                    apiError -> {
                                    }
                            );
                }
                break;
            case "getUserCommunityInfo":
                // Same token gate as `getPhone`: a missing token or a failed request leaves the
                // page without an answer.
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/third/get-user-community-info").asData(UserCommunityInfo.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    info -> sendCommunityInfo(info),
                                    apiError -> {
                                    }
                            );
                }
                break;
            case "getCommunityList":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    // `asDataList` parses the response into a list of `Floor` items, which reaches
                    // the page as a JSON array.
                    RxHttp.get("user/users-floor/list-all").asDataList(Floor.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    floorList -> sendCommunityList(floorList),
                                    apiError -> {
                                    }
                            );
                }
                break;
            case "getUserElderly":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    // Same token gate and silent failure as the other user-data cases, here for
                    // the elderly list.
                    RxHttp.get("user/users-aged/list-all").asDataList(Aged.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    agedList -> sendAgedList(agedList),
                                    apiError -> {
                                    }
                            );
                }
                break;
            case "getUserInfo":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    // Same endpoint as `getPhone`, but this case sends the whole user object.
                    RxHttp.get("user/users/info").asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    user -> sendUser(user),
                                    apiError -> {

                                    }
                            );
                }
                break;
            // Unknown method names are ignored, and the page gets no answer.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: photo taken with the camera, 102: photo picked from the album
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(cameraImagePath)) {
                Logger.d(cameraImagePath);
                ValueCallback<Uri[]> callback = filePathCallback;
                Uri[] uris = new Uri[1];
                File imageFile = new File(cameraImagePath);
                Uri imageUri = Uri.fromFile(imageFile);
                uris[0] = imageUri;
                callback.onReceiveValue(uris);
            }
            filePathCallback = null;
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Only the first picked path is used, matching the single-item picker; an empty result
            // clears the callback without answering.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                ValueCallback<Uri[]> callback = filePathCallback;
                Uri[] uris = new Uri[1];
                File imageFile = new File(paths.get(0));
                Uri imageUri = Uri.fromFile(imageFile);
                uris[0] = imageUri;
                Logger.d(paths.get(0));
                callback.onReceiveValue(uris);
            }
            filePathCallback = null;
        } else {
            // Cancelled or failed results, and any other request code, answer a pending chooser
            // with null so the page's file input is released.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks WebView history first and leaves the screen only when there is no
        // page to return to.
        if (binding.x5WebView.canGoBack()) {
            binding.x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // `super.onClick` runs first for any handling in the base class, then the view id picks
        // the action.
        switch (v.getId()) {
            case R.id.iv_dev_web_clear:
                binding.etDevWeb.setText("");
                break;
            case R.id.tv_dev_web_load:
                loadUrlFromInput();
                break;
            case R.id.tv_dev_web_refresh:
                KeyboardUtils.hideSoftInput(binding.etDevWeb);
                binding.etDevWeb.clearFocus();
                // Refresh drops the WebView cache and its database files, then reloads the field's
                // address, so the page is fetched fresh.
                binding.x5WebView.clearCache(true);
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
                // Same read, empty check and toast as `loadUrlFromInput`, repeated here after the
                // cache is cleared.
                currentUrl = binding.etDevWeb.getText().toString().trim();
                if (TextUtils.isEmpty(currentUrl)) {
                    ToastUtils.showShort("请输入 url");
                    return;
                }
                binding.x5WebView.loadUrl(currentUrl);
                break;
            case R.id.tv_dev_web_back:
                // Unlike the back key, this button never closes the screen when history is empty.
                if (binding.x5WebView.canGoBack()) {
                    binding.x5WebView.goBack();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings and clients are applied before the first load, so that load already uses them.
        configWebView();
        binding.x5WebView.loadUrl(currentUrl);
        // Exposes the bridge to pages as `fccsApp`; passing `this` as the callback sends every
        // page call to `dispatch`.
        binding.x5WebView.addJavascriptInterface(new JsBridge(this, this), "fccsApp");
        afterCreate();
    }
}
