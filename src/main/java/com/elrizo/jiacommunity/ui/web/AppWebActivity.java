/*
 * Hosts a web page in a WebView and links it to native features such as permissions, login, user
 * data, camera and gallery. onCreate configures the view with initWebView, loads the url that
 * initData read from the extras, and registers a JsBridge as "fccsApp" with this activity as its
 * callback. Page calls reach dispatch, which asks for permissions or fetches data over HTTP and
 * answers through callJs by running resRecall(...) in the page. HTML file inputs go through
 * onShowFileChooser, which parks the page's callback in fileCallback until the camera or gallery
 * result arrives in onActivityResult or the dialog is cancelled.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityWebBinding;
import com.elrizo.jiacommunity.model.Aged;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.UserCommunityInfo;
import com.elrizo.jiacommunity.model.UserKey;
import com.elrizo.jiacommunity.model.js.JSData;

import app.bridge.JsBridge;
import app.image.GlideImageLoader;
import app.image.ImageFileUtils;
import app.image.LoginManager;
import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

public class AppWebActivity extends BaseActivity<ActivityWebBinding> implements JsBridge.JsCallback {

    /**
     * Pending answer for the page's file input, stored by onShowFileChooser; each path that
     * replies sets it back to null, so only one chooser request is held at a time.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Absolute path of the camera output file, set by openCamera and read by onActivityResult for
     * request 103, where it is replaced by the path of the rotated JPEG copy.
     */
    public String photoPath;

    /**
     * Title from the extras; when non-empty it wins over any title the page reports in
     * onReceivedTitle.
     */
    public String title;
    /**
     * Starting address, loaded in onCreate and kept as the host reference that isOwnPage compares
     * the current page against.
     */
    public String url;

    @Override
    public void initData(Bundle extra) {

        title = extra.getString("title");
        url = extra.getString("url");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @Override
    public void initView() {
        // The toolbar back arrow walks back through the WebView history first and only closes the
        // screen once there is no earlier page.
        ImageView backIv = findViewById(R.id.view_toolbar_back_iv);
        backIv.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        });

        //关闭按钮
        ImageView closeIcon = findViewById(R.id.view_toolbar_app_close_iv);
        // findViewById returns null when the layout has no close icon, so the icon is shown and
        // wired only if it exists; it always closes the screen regardless of history.
        if (closeIcon != null){
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(v->finish());
        }

    }

    /**
     * Applies all WebView settings and installs the URL, chrome and download handlers; it must run
     * before the first loadUrl so the first page already gets these settings.
     */
    public final void initWebView() {
        WebSettings setting = binding.webView.getSettings();
        setting.setSupportZoom(true); // 支持缩放
        setting.setBuiltInZoomControls(true); //启用构建缩放操作
        setting.setDomStorageEnabled(true); // 开启DOM存储API
        setting.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        setting.setJavaScriptEnabled(true); //需要使用JS
        setting.setAllowFileAccess(true); // 允许访问文件
        setting.setLoadsImagesAutomatically(true); // 自动加载图片
        setting.setGeolocationEnabled(true); //开启定位
        // Lets the page's viewport meta tag control the layout width instead of the default narrow
        // width.
        setting.setUseWideViewPort(true);

        // Allows window.open and target="_blank" to request new windows without a user gesture.
        setting.setSupportMultipleWindows(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = setting.getUserAgentString();
        // Keeps the platform user agent and appends a marker with the app version name, so the
        // page can tell it runs inside this app and which version.
        setting.setUserAgentString(userAgent + " FCCS_APP_ANDROID_" + AppUtils.getAppVersionName());
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置布局为单列
        // An https page will not load any http sub-resources; they are blocked rather than
        // downgraded.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // https页面不加载http资源

        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url == null) return false;
                if(!url.startsWith("http:") && !url.startsWith("https:")){
                    // A link that no installed app can open throws when started; the exception is
                    // swallowed and the link is still reported as handled, so the page does not
                    // try to load it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 没有可处理该链接的应用
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for the Android location permissions before answering the page. Only when
                // all are granted does it allow the origin, and retain=false means the WebView
                // will ask again next time. On denial the callback is never invoked.
                new RxPermissions(AppWebActivity.this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(granted->{
                            if(granted){
                                callback.invoke(origin, true, false);
                                super.onGeolocationPermissionsShowPrompt(origin, callback);
                            }
                        });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shows the bar with the current percentage while loading and hides it at exactly
                // 100.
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
                // Uses the page's own title only when no title was passed in the extras.
                if (TextUtils.isEmpty(AppWebActivity.this.title)) {
                    setTitleText(title);
                }else{
                    setTitleText(AppWebActivity.this.title);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileCallback = filePathCallback;
                new RxPermissions(AppWebActivity.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted->{
                            if(granted){
                                String[] types = fileChooserParams.getAcceptTypes();
                                if(types != null && types.length > 0){
                                    if(types[0].equals("image/*")){
                                        // Offers two choices: item 0 starts the camera and item 1
                                        // opens the gallery.
                                        String[] items = {"拍照", "从相册选择"};
                                        new AlertDialog.Builder(AppWebActivity.this)
                                                .setItems(items, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch(which){
                                                            case 0:
                                                                openCamera();
                                                                break;
                                                            case 1:
                                                                // Gallery picker for up to 9 images; request code
                                                                // 102 routes the chosen paths to onActivityResult.
                                                                SelectionCreator config = Matisse.from(AppWebActivity.this).choose(MimeType.ofImage());
                                                                config.showSingleMediaType(true);
                                                                config.countable(true);
                                                                config.maxSelectable(9);
                                                                config.imageEngine(new GlideImageLoader());
                                                                config.forResult(102);
                                                                break;
                                                        }
                                                    }
                                                })
                                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        // Dismissing the dialog answers with an empty array,
                                                        // so the page learns that nothing was chosen and can
                                                        // open the chooser again.
                                                        fileCallback.onReceiveValue(new Uri[0]);
                                                        fileCallback = null;
                                                    }
                                                })
                                                .create().show();
                                        // Leaves early so the null reply below does not answer the
                                        // page while the dialog or picker still owns fileCallback.
                                        return;
                                    }else if(types[0].equals("video/*")){

                                    }
                                }
                            }
                            // 未授权或不是图片：告诉页面没有选择文件
                            fileCallback.onReceiveValue(null);
                            // A null reply means no file; clearing the field lets the next chooser
                            // request start fresh.
                            fileCallback = null;
                        });

                return true;
            }
        });

        // Downloads are not saved by the app. After the user confirms, the URL is handed to an
        // external browser through a BROWSABLE VIEW intent, and "取消" only closes the dialog.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    new AlertDialog.Builder(AppWebActivity.this).setTitle("提示")
                            .setMessage("是否允许使用手机浏览器下载文件？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void dispatch(String action, String data) {
        // 页面的调用来自 WebView 的后台线程：放到主线程处理
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the UI thread and returns, so every branch below touches
            // the views only on the main thread.
            runOnUiThread(() -> dispatch(action, data));
            return;
        }
        switch (action) {
            case "goBack":
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
                break;
            // Starts quick login only when the session has no token. The success callback is
            // empty, so the page receives no reply either way.
            case "handleLogin":
                // 登录处理
                ToastUtils.showShort("handleLogin");
                if(TextUtils.isEmpty(UserSession.getInstance().getToken())){
                    LoginManager.getInstance().startQuickLogin(this, 1, true, new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {

                        }
                    });
                }
                break;
            // Answers with a bare 1 or 0, while the contacts, album and camera actions answer with
            // an object such as {"grant":1}.
            case "getLocation": // 请求定位权限
                new RxPermissions(this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE)
                        .subscribe(this::replyLocationGrant);
                break;
            case "getContactPersonAuth": // 请求通讯录权限
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(this::replyContactsGrant);
                break;
            case "getPhotoAlbumAuth":   // 请求相册权限
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::replyAlbumGrant);
                break;
            case "getCameraAuth":  // 获取摄像头权限
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::replyCameraGrant);
                break;
            // The data actions from here to getPhone do nothing when there is no session token, so
            // the page gets no reply. A request error answers with the JS string "failure", and a
            // result is serialized by the matching reply method on the main thread.
            case "getUserInfo": // 获取登录用户信息
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users/info")
                            .asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserInfo, error -> callJs("\"failure\""));
                }
                break;
            case "getUserElderly":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users-aged/list-all")
                            .asDataList(Aged.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserElderly, error -> callJs("\"failure\""));
                }
                break;
            case "getUserKey":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/third/get-user-key")
                            .asData(UserKey.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserKey, error -> callJs("\"failure\""));
                }
                break;
            case "getUserCommunityInfo":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/third/get-user-community-info")
                            .asData(UserCommunityInfo.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyUserCommunityInfo, error -> callJs("\"failure\""));
                }
                break;
            case "getCommunityList":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users-floor/list-all")
                            .asDataList(Floor.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyCommunityList, error -> callJs("\"failure\""));
                }
                break;
            // Uses the same endpoint as getUserInfo but passes only the mobile number back, as a
            // JSON string.
            case "getPhone":
                if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    RxHttp.get("user/users/info")
                            .asData(User.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::replyPhone, error -> callJs("\"failure\""));
                }
                break;
            case "closePage": // 关闭webview 页面
                finish();
                break;
            case "setPageTitle":
                // The data argument is parsed as JSData, and the toolbar takes its title field;
                // input that yields no object leaves the title unchanged.
                JSData jsData = GsonUtils.fromJson(data, JSData.class);
                if(jsData!=null){
                    AppWebActivity.this.setTitleText(jsData.getTitle());
                }
                break;
        }
    }

    /**
     * The message is pasted unescaped as the argument of resRecall, so callers must pass a valid
     * JS literal. For example, callJs("1") runs "javascript:resRecall(1)" and
     * callJs("\"failure\"") passes the string "failure".
     */
    public final void callJs(String message){
        final String script = "javascript:resRecall(" + message + ")";
        // Posting to the view runs the script on the UI thread. The host check happens at run
        // time, so a reply is dropped if the page has by then moved to another host.
        binding.webView.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage(binding.webView.getUrl())) return; // 只回复本页面所在站点的页面
                binding.webView.evaluateJavascript(script, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    /** 页面是否在打开本页面时的站点上 */
    private boolean isOwnPage(String pageUrl) {
        // Compares the host of the current page with the host of the starting url, using
        // JsBridge.isSameHost.
        return JsBridge.isSameHost(url, pageUrl);
    }

    public final void openCamera(){
        // Creates the target file through ImageFileUtils and passes it to the camera as a content
        // Uri. The authority package name plus ".fileprovider" must match a FileProvider declared
        // for this package.
        File file = ImageFileUtils.createImageFile(this);
        if(file != null){
            photoPath = file.getAbsolutePath();

            startActivityForResult(IntentUtils.getCaptureIntent(FileProvider.getUriForFile(this,
                    this.getPackageName() + ".fileprovider", file)), 103);
        }
    }

    /**
     * Sends 1 for granted or 0 for denied, as described in the getLocation branch.
     */
    private void replyLocationGrant(Boolean granted) throws Exception {
        if(granted){
            callJs("1");
        }else{
            callJs("0");
        }
    }

    /**
     * Replies {"grant":1} or {"grant":0}; the album and camera replies below use the same shape.
     */
    private void replyContactsGrant(Boolean granted) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if(granted){
            map.put("grant", 1);
        }else{
            map.put("grant", 0);
        }
        callJs(GsonUtils.toJson(map));
    }

    private void replyAlbumGrant(Boolean granted) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if(granted){
            map.put("grant", 1);
        }else{
            map.put("grant", 0);
        }
        callJs(GsonUtils.toJson(map));
    }

    private void replyCameraGrant(Boolean granted) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        if(granted){
            map.put("grant", 1);
        }else{
            map.put("grant", 0);
        }
        callJs(GsonUtils.toJson(map));
    }

    /**
     * A null result answers "failure"; otherwise the whole User object goes to the page as JSON.
     */
    private void replyUserInfo(User user) throws Exception {
        if (user == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(user));
        }
    }

    /**
     * Sends the elderly list as a JSON array, or "failure" when it is null.
     */
    private void replyUserElderly(List<Aged> elder) throws Exception {
        if (elder == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(elder));
        }
    }

    /**
     * Sends only the mobile number of the fetched user, serialized as a JSON string.
     */
    private void replyPhone(User user) throws Exception {
        if (user == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(user.getMobile()));
        }
    }

    /**
     * Sends the user key object as JSON, or "failure" when it is null.
     */
    private void replyUserKey(UserKey info) throws Exception {
        if (info == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(info));
        }
    }

    /**
     * Sends the community info object as JSON, or "failure" when it is null.
     */
    private void replyUserCommunityInfo(UserCommunityInfo info) throws Exception {
        if (info == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(info));
        }
    }

    /**
     * Sends the floor list as a JSON array, or "failure" when it is null.
     */
    private void replyCommunityList(List<Floor> floors) throws Exception {
        if (floors == null) {
            callJs("\"failure\"");
        } else {
            callJs(GsonUtils.toJson(floors));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 103 && resultCode == RESULT_OK){
            if(!TextUtils.isEmpty(photoPath)){
                // Decodes the photo, reads its EXIF rotation and rotates the pixels by that many
                // degrees before saving a JPEG copy. For example, a value of 90 turns a sideways
                // shot upright, so the page receives the image the right way up.
                Bitmap decodeBitmap = BitmapFactory.decodeFile(photoPath);
                int degree = ImageFileUtils.readExifRotation(photoPath);
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotatedBitmap = Bitmap.createBitmap(decodeBitmap, 0, 0, decodeBitmap.getWidth(), decodeBitmap.getHeight(), matrix, true);
                if (rotatedBitmap != null) {
                    File file = ImageFileUtils.saveBitmapAsJpeg(AppWebActivity.this, rotatedBitmap);
                    photoPath = file.getAbsolutePath();
                    Uri[] uris = new Uri[]{Uri.fromFile(new File(photoPath))};
                    fileCallback.onReceiveValue(uris);
                }
            }
            // Cleared after handling the camera result, whether or not a Uri was sent.
            fileCallback = null;
        }else if(requestCode == 102 && resultCode == RESULT_OK){
            // Converts each picked path to a file Uri. An empty or missing selection leaves uris
            // null, which the WebView treats as no file.
            List<String> paths = Matisse.obtainPathResult(data);
            Uri[] uris = null;
            if(paths != null && paths.size() > 0){
                uris = new Uri[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    uris[i] = Uri.fromFile(new File(paths.get(i)));
                }
            }
            fileCallback.onReceiveValue(uris);
            fileCallback = null;
        }else{
            // Guarded because this path also runs for results unrelated to a pending file input,
            // when fileCallback is already null.
            if(fileCallback != null){
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the toolbar arrow: history first, then
        // close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, then the WebView is configured, then the url is loaded. After
        // that the bridge is added under the name "fccsApp", which page scripts use to call
        // dispatch.
        super.onCreate(savedInstanceState);
        initWebView();
        binding.webView.loadUrl(url);
        binding.webView.addJavascriptInterface(new JsBridge(this, this), "fccsApp");
    }

    @Override
    public void onDestroy() {
        // Stops any load in progress and detaches child views before the activity is torn down.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
        }
        super.onDestroy();
    }
}
