/*
 * Hosts one web page in a WebView and connects it to native features: camera and gallery picks,
 * image uploads, ID-card OCR results, face-verification requests and a Bluetooth recharge return
 * flow. onCreate builds the views and turns the launch intent's URL into the first load, adding
 * the stored userToken for https city-card hosts. initializeCurrentWebView then fits the page
 * clients and the "JS" bridge. Bridge calls and upload callbacks hand their results to the
 * main-thread handler, which calls page functions through "javascript:" URLs. Photo picks pass
 * through onActivityResult and CompressPhotoActivity, and end either in an upload or in a Uri
 * returned to the page's file chooser. Back presses check the recharge page first, then the
 * WebView history, and then either open HomeActivity or finish.
 */
package com.torvalin.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.ImageArrayResp;
import com.torvalin.service.http.bean.ImageResp;
import com.torvalin.service.http.bean.TxFaceLoginResp;
import com.torvalin.service.http.bean.TxFaceLoginSignatureResp;
import com.torvalin.service.model.IdCardItem;
import com.torvalin.service.model.User;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.ICallBackListener;
import com.torvalin.service.util.LoadUrlManager;
import com.torvalin.service.util.PermissionUtil;
import com.torvalin.service.util.RsaEncryptUtil;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.SDKConsts;
import com.torvalin.service.util.SDKWebViewClient;
import com.torvalin.service.util.ToastManger;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.CommonDialog;
import com.torvalin.service.view.CustomProgressDialog;
import com.torvalin.service.view.CustomizeWebView;
import com.torvalin.service.view.LoadDataLayout;
import com.torvalin.service.view.UploadPicturePopupWindow;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Locale;

/**
 * web容器
 */
public class WebViewActivity extends BaseUploadActivity implements ICallBackListener, LoadDataLayout.OnLoadFailedRefreshClickListener {
    /**
     * Used both as the extra name and as the value compared in reOpenTargetPage: when the launch
     * intent carries this same string under this key, reOpenTargetPage does nothing.
     */
    public static final String REOPEN_TARGET_PAGE_KEY = "reopen_target_page_key";
    /**
     * Overwritten in onCreate from the intent and may become null; the constant-first equals in
     * reOpenTargetPage still works with null.
     */
    public String openTargetPageKey = "";
    // gps信息
    private String gpsString;
    //是否是蓝牙圈存充值
    private boolean isBlueToothRecharge = false;

    // smcard蓝牙圈存充值信息反馈广播
    public static final String SMCARD_BLUETOOTH_RECHARGE_ACTION = "smcard_bluetooth_recharge_action";
    // 标题参数
    public static final String INTENT_KEY = "lhyz.intent.key";
    // 登录成功广播
    public static final String ZHLZ_INTENT_SHOP_LOGIN_SUCCESS_ACTION = "zhlz.intent.shop.login.success.action";
    // 通知webview重载前一个url参数标签
    public static final String ZHLZ_SHOP_PREURL_INTENT_KEY = "shopPreUrl";
    public static final String ZHLZ_SHOP_ISFROMSHOP_INTENTN_KEY = "isfromshop";

    /**
     * Extra that holds the name of a page JS function. onCreate and the REQUEST_CALLBACK_JS_CODE
     * result both read it; a non-empty value sets callBackFlag, so closedPage returns RESULT_OK
     * with the current intent.
     */
    public static final String INTENT_CALLBACK_KEY = "com.torvalin.service.intent_callback_key";
    /**
     * On this request code, onActivityResult reads a new callback function name from the result
     * and calls it at once as "javascript:<name>()".
     */
    public static final int REQUEST_CALLBACK_JS_CODE = 8001; // requestCode
    private static final int FLIP_PIXEL_THRESHOLD = 200;
    // 是否回调标识
    public boolean callBackFlag = false;
    // 支付宝认证
    private static final String ZHIMAAUTH_TYPE = "zhiMaAuth";
    // 腾讯天御
    private static final String TENCENTAUTH_TYPE = "tenCentAuth";
    private static final String SMKAUTH_TYPE = "smkAuth";
    /**
     * Gate for the OCR broadcast: the receiver drops "com.torvalin.ocr.idcard.Action" intents
     * until setOcr(true) has been called.
     */
    public boolean ocr = false;
    /**
     * sourceUrl keeps the raw URL from navigateToUrl, before Util.checkUrl runs; flag equal to
     * "load" makes back actions open HomeActivity instead of only going back.
     */
    private String sourceUrl, activityType, pushFlag = "", flag;
    // 天御传过来的页面url
    private String ylrzTxVerifyFaceUrl;
    // 回调js函数标识
    public String callBackJsFunction = "";
    private String type;
    /**
     * When set, onDestroy first detaches the WebView from this layout and then destroys the
     * WebView.
     */
    public RelativeLayout view = null;
    /**
     * One-shot flag set just before a face-auth result URL loads; the next doUpdateVisitedHistory
     * clears it and clears the WebView history, so back cannot return to pages before that result.
     */
    private boolean needClearHistory = false;
    /**
     * 网页加载进度条
     */
    private ProgressBar mProgressBar;
    private LoadDataLayout loadingLayout;
    /**
     * 分享Url链接
     */
    private String shareUrl;
    /**
     * imageType is set by startFrontCamera and sent as the "imageType" form field by
     * sendPictureRequest.
     */
    private String contentId, imageType;
    // 是否现实左侧关闭本页面按钮
    private boolean isShowLeftButtonClosePage = false;
    private TextView titleView = null;
    private String mTitle;
    private CustomizeWebView mCurrentWebView;
    private UploadPicturePopupWindow uploadPicturePopupWindow;
    /**
     * Filled from the OCR broadcast. After a successful upload, its image fields are replaced with
     * the server's image strings, and sendFaceAuthRequest posts its fields.
     */
    private IdCardItem mIdCardItem;
    private String mNameValue, mUserName, mIdNum;

    /**
     * 是否拍照默认相机标识
     */
    private boolean isCamera = false;
    /**
     * Set to true when the user picks camera or gallery in the popup. The popup's dismiss listener
     * treats false as "closed without a choice" and releases the pending file chooser with null.
     */
    private boolean isPhoto = false;
    /**
     * 是否开启分享页面
     */
    private boolean sharePage = false;
    private String shareType;
    private String isFace;
    private String picPath;
    private View mainLayout;
    // ua
    private String ua;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private ShopReceiver shopReceiver;
    /**
     * txuuid and txtoken are held for the Tencent face flow.
     */
    private String txuuid;
    private String txtoken;
    /**
     * Set to false by onReceivedError so the following onPageFinished keeps the error layout. Only
     * the refresh click sets it back to true.
     */
    private boolean isLoadSuccess = true;
    /**
     * -1 (the default of the "htmlTitle" extra) keeps the fixed title; any other value lets each
     * non-empty page title replace the title text.
     */
    private int isGetHtmlTitle = -1;
    /**
     * Taken from the "imageType" extra of a two-image OCR broadcast. When it equals
     * TENCENTAUTH_TYPE, a successful upload goes on to sendRequestForFaceSignature instead of
     * calling getCardInfo on the page.
     */
    private String txAuthFlag = "";

    /**
     * Handles clicks inside the picture popup. isPhoto is set before the popup is dismissed, so
     * the dismiss listener does not cancel the pending chooser.
     */
    private View.OnClickListener picturePopWindowOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.camara_picture) {
                isPhoto = true;
                cameraPhoto();
            } else if (id == R.id.select_picture) {
                isPhoto = true;
                localPhoto();
            }

            // The popup closes on any click here. For any view other than the two known ids,
            // isPhoto is still false, so the dismiss listener answers the chooser with null.
            uploadPicturePopupWindow.dismiss();

        }

    };

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread. JavascriptInterface methods and some callbacks post here because WebView calls
     * such as loadUrl must run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // obj is put into saveSignInfo(...) without quotes, so it must already be a valid
                // JS expression.
                case 102:
                    if (msg.obj != null) {
                        mCurrentWebView
                                .loadUrl("javascript:saveSignInfo(" + Util.checkNull((String) msg.obj) + ")");
                    }
                    break;
                // Sent by sendPictureRequest with the uploaded image URL, which is wrapped in
                // single quotes as the argument of the page's getImgUrl.
                case 11112:
                    Object objectImg = msg.obj;
                    if (objectImg != null) {
                        String txdata = (String) objectImg;
                        mCurrentWebView.loadUrl("javascript:getImgUrl('" + Util.checkNull(txdata) + "')");
                    }
                    break;
                // Posted by cameraFront so the camera intent starts on the main thread even when
                // the caller runs on another thread.
                case 2000:
                    String imageType = (String) msg.obj;
                    startFrontCamera(imageType);
                    break;
                // Posted by bluePayBackResult. It broadcasts the page's status code as "respCode"
                // and then closes this page.
                case 4000:
                    Intent intent = new Intent(SMCARD_BLUETOOTH_RECHARGE_ACTION);
                    intent.putExtra("respCode", msg.arg1);
                    mContext.sendBroadcast(intent);
                    WebViewActivity.this.finish();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * URL fragment that marks a recharge page; dealBackPriority matches it whether or not the
     * blueToothRecharge extra is set.
     */
    public static final String SMCARD_BLUETOOTH_RECHARGE_KEY = "isSmkBlueRecharge=true";

    private void dealBack() {
        finish();
    }

    /**
     * Returns true when back should be handed to the page. Example: a URL containing
     * "isSmkBlueRecharge=true" always matches, while ".../hcpay/returnPage.html" matches only when
     * isBlueToothRecharge is true. The page's reply comes back through bluePayBackResult, which
     * finishes the activity through message 4000.
     */
    private boolean dealBackPriority() {
        if (mCurrentWebView != null) {
            String url = mCurrentWebView.getUrl();
            if (url != null && ((isBlueToothRecharge && url.contains("hcpay/returnPage.html")) || url.contains(SMCARD_BLUETOOTH_RECHARGE_KEY))) {
                mCurrentWebView.loadUrl("javascript:BluePayBack()");
                return true;
            }
        }
        return false;
    }

    /**
     * Bridge object registered under the name "JS". WebView calls these methods on one of its own
     * threads, so methods that touch the UI only post messages to the handler.
     */
    public class WebviewUtil {
        private WebviewUtil() {
        }

        @JavascriptInterface
        public String getGps() {
            // Util.checkNull is applied to gpsString before it is returned to the page.
            return Util.checkNull(gpsString);
        }

        @JavascriptInterface
        public void shareRegisteInvite(String url, String share) {
            // The share URL is always stored; only a share value of "0" posts message 0 to the
            // handler.
            shareUrl = url;
            if ("0".equals(share)) {
                handler.sendEmptyMessage(0);
            }
        }

        @JavascriptInterface
        public void setlatanglon() {
            handler.sendEmptyMessage(101);
        }

        /**
         * @param respCode 支付状态码
         */
        @JavascriptInterface
        public void bluePayBackResult(int respCode) {
            Message msg = new Message();
            msg.what = 4000;
            msg.arg1 = respCode;
            handler.sendMessage(msg);
        }
    }

    /**
     * Receives this app's internal broadcasts: login success reloads a given URL, and the OCR
     * action uploads ID-card images and passes the results to the page.
     */
    public final class ShopReceiver extends BroadcastReceiver {

        private ShopReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // After a login elsewhere, loads the URL given in the "shopPreUrl" extra; an empty
                // or missing extra leaves the page as it is.
                case ZHLZ_INTENT_SHOP_LOGIN_SUCCESS_ACTION:
                    if (mCurrentWebView != null) {
                        String shopPreUrl = intent.getStringExtra(ZHLZ_SHOP_PREURL_INTENT_KEY);
                        if (!TextUtils.isEmpty(shopPreUrl)) {
                            mCurrentWebView.loadUrl(shopPreUrl);
                        }
                    }
                    break;
                case "com.torvalin.XWEI_ZHJX_REFRESH":
                    if (mCurrentWebView != null) {
                        mCurrentWebView.reload();
                    }
                    break;
                case "com.torvalin.ocr.idcard.Action": {
                    if (!ocr) {
                        return;
                    }
                    // The value "false" marks a reverse-side-only result; any other value,
                    // including null, is treated as the two-image case below.
                    isFace = intent.getStringExtra("isFace");
                    mIdCardItem = (IdCardItem) intent.getSerializableExtra("item");
                    if (mIdCardItem != null) {
                        String url = HttpAddress.COMMON_API + "sdk/online/filesupload";
                        String[] file = null;
                        CustomProgressDialog.showLoading(mContext, "正在上传图片...");
                        // The number of returned strings shows which upload this was. Example: the
                        // reverse-only upload sends one file, so imageArray[0] goes to
                        // reverseCard. The two-image upload sends userImg then facadeCard, so
                        // index 0 and index 1 go back to those fields in that order.
                        HttpResponseListener listener = new HttpResponseListener(mContext) {
                            @Override
                            public void onSucceed(Object response) {
                                if (response instanceof ImageArrayResp) {
                                    ImageArrayResp resp = (ImageArrayResp) response;
                                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                                        String[] mImgs = resp.imageArray;
                                        if (mImgs != null) {
                                            if (mImgs.length == 1) {
                                                mIdCardItem.reverseCard = mImgs[0];
                                            } else {
                                                mIdCardItem.userImg = mImgs[0];
                                                mIdCardItem.facadeCard = mImgs[1];
                                            }
                                            // For the Tencent flow the card data stays on the
                                            // native side; other flows pass it to the page as
                                            // JSON.
                                            if (TENCENTAUTH_TYPE.equals(txAuthFlag)) {
                                                sendRequestForFaceSignature(0);
                                            } else {
                                                String jsonString = new Gson().toJson(mIdCardItem);
                                                // 登录手机号
                                                User user = SDKCache.getInstance().getUser(mContext);
                                                // getCardInfo is called only when a cached user
                                                // exists, because the user's phone is its third
                                                // argument.
                                                if (user != null) {
                                                    mCurrentWebView.loadUrl("javascript:getCardInfo('" + jsonString + "', '" + isFace + "', '" +
                                                            user.phone + "')");
                                                }
                                            }
                                        }

                                    } else {
                                        showToast("图片上传失败");
                                    }
                                } else {
                                    showToast("图片上传失败");
                                }
                            }

                            @Override
                            public void onFailed(int what, Response error) {
                                super.onFailed(what, error);
                                showToast("图片上传失败");
                            }

                            @Override
                            public void onFinish(int what) {
                                super.onFinish(what);
                                CustomProgressDialog.stopLoading();
                            }
                        };

                        // The "imageType" extra is sent to the server as a form field, and in the
                        // two-image case it also becomes txAuthFlag.
                        String imageTypeStr = intent.getStringExtra("imageType");
                        if ("false".equals(isFace)) {
                            file = new String[]{mIdCardItem.reverseCard};
                        } else {
                            txAuthFlag = intent.getStringExtra("imageType");
                            file = new String[]{mIdCardItem.userImg, mIdCardItem.facadeCard};
                        }
                        // Both branches upload under the same "imgfiles" field, one part per path.
                        uploadFile(url, "imgfiles", file, imageTypeStr, listener, ImageArrayResp.class);
                    }

                }
                break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initializeCurrentWebView() {
        mCurrentWebView.setCallBackListener(this);
        mCurrentWebView.setWebViewClient(new SDKWebViewClient(mContext) {
            /**
             * 处理清除历史
             */
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    needClearHistory = false;
                    mCurrentWebView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(url) && (url.startsWith(LoadUrlManager.APP_LOGIN)
                        || url.startsWith(LoadUrlManager.APP_EBIND)
                        || url.startsWith(LoadUrlManager.APP_AUTH))) {
                    loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_NO_CONTENT);
                    mainLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    if (isLoadSuccess) {
                        loadingLayout.setVisibility(View.GONE);
                        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_SUCCESS);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadSuccess = false;
                loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_NO_CONTENT);
                mainLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });

        final Activity activity = this;
        mCurrentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            // The user's answer is passed to the callback with retain set to false, so WebView
            // does not remember it and asks again next time.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // 由用户决定是否允许该页面获取位置
                new CommonDialog(activity, "提示", origin + " 请求获取您的位置", "", "", true, true, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onCancelClick() {
                        callback.invoke(origin, false, false);
                    }
                }).showMiddleDialog();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //重写js的alert
                if (activity.isFinishing()) {
                    return true;
                }
                final CommonDialog dialog = new CommonDialog(activity, "提示", message, "", "", false, true, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        result.confirm();
                    }

                    @Override
                    public void onCancelClick() {
                        result.cancel();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                if (!dialog.isShowing()) {
                    dialog.showMiddleDialog();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                final CommonDialog dialog = new CommonDialog(activity, "提示", message, "", "", true, true, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        result.confirm();
                    }

                    @Override
                    public void onCancelClick() {
                        result.cancel();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                if (!dialog.isShowing()) {
                    dialog.showMiddleDialog();
                }
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress != 100) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(mCurrentWebView.getProgress());
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isGetHtmlTitle != -1) {
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mValueCallback = filePathCallback;
                selectPhoto();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                selectPhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                selectPhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                selectPhoto();
            }
        });

        // When the "ua" extra is present, it is added after the current user-agent string,
        // separated by a space.
        this.ua = getIntent().getStringExtra("ua");
        if (!TextUtils.isEmpty(this.ua)) {
            WebSettings settings = mCurrentWebView.getSettings();
            String baseUa = settings.getUserAgentString();
            String finallyUa = baseUa + " " + this.ua;
            settings.setUserAgentString(finallyUa);
        }
        // Page scripts reach WebviewUtil as window.JS.
        mCurrentWebView.addJavascriptInterface(new WebviewUtil(), "JS");
    }

    private void navigatePrevious() {
        mCurrentWebView.goBack();
    }

    private static boolean isCityCardHost(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        if (TextUtils.isEmpty(host) || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("citycard.example") || host.endsWith(".citycard.example");
    }

    /**
     * Empty or null URLs are ignored. Otherwise the clients are set up again before the load, so
     * loads from onNewIntent get the same handling.
     */
    private void navigateToUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            sourceUrl = url;
            String newUrl = Util.checkUrl(url);
            initializeCurrentWebView();
            mCurrentWebView.loadUrl(newUrl);
        }
    }

    /**
     * 刷脸认证
     *
     * @param flag
     */
    private void sendFaceAuthRequest(String flag) {
        if (mIdCardItem == null) {
            return;
        }
        CustomProgressDialog.showLoading(mContext, "加载中...");
        GsonRequest request = new GsonRequest(HttpAddress.REALNAME_TENCENT_CERTFY_URL, ImageResp.class);
        request.add("idNum", mIdCardItem.idNum);
        request.add("name", mIdCardItem.name);
        request.add("sex", mIdCardItem.sex);
        request.add("birth", mIdCardItem.birth);
        request.add("nation", mIdCardItem.nation);
        request.add("address", mIdCardItem.address);
        request.add("userImg", mIdCardItem.userImg);
        request.add("facadeCard", mIdCardItem.facadeCard);
        RequestManager.getInstance().add(0, request, new HttpResponseListener(mContext) {
            @Override
            public void onSucceed(Object response) {
                if (response instanceof ImageResp) {
                    final ImageResp resp = (ImageResp) response;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                        if (mCurrentWebView != null && !TextUtils.isEmpty(resp.url)) {
                            needClearHistory = true;
                            mCurrentWebView.loadUrl(resp.url);
                        }
                    } else {
                        ToastManger.showToast(mContext, resp.message);
                        if (mCurrentWebView != null && !TextUtils.isEmpty(resp.url)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    needClearHistory = true;
                                    mCurrentWebView.loadUrl(resp.url);
                                }
                            }, 3000);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response error) {
                ToastManger.showToast(mContext, "刷脸认证失败！");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                CustomProgressDialog.stopLoading();
            }
        });
    }

    /**
     * 上传图片接口
     *
     * @param path
     */
    private void sendPictureRequest(String path) {
        String url = HttpAddress.COMMON_API + "agedSpecialPlace/uploadFile";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CustomProgressDialog.showLoading(mContext, "正在上传图片...");
        HttpResponseListener listener = new HttpResponseListener(mContext) {
            @Override
            public void onSucceed(Object response) {
                if (response instanceof ImageResp) {
                    ImageResp resp = (ImageResp) response;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                        String txdata = resp.url;
                        if (!TextUtils.isEmpty(txdata)) {
                            Message msg = new Message();
                            msg.what = 11112;
                            msg.obj = txdata;
                            handler.sendMessage(msg);
                        } else {
                            showToast(resp.message);
                        }
                    }
                } else {
                    showToast("图片上传失败");
                }
            }

            @Override
            public void onFailed(int what, Response error) {
                super.onFailed(what, error);
                showToast("图片上传失败");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                CustomProgressDialog.stopLoading();
            }
        };
        uploadFile(url, "uploadfile", new String[]{path}, imageType, listener, ImageResp.class);
    }

    /**
     * 开启前置摄像头
     */
    private void startFrontCamera(String type) {
        isCamera = true;
        imageType = type;
        File dir = Util.makeDirs(SDKConsts.IMAGE_CACHE_DIR);
        PHOTO_FILE = new File(dir, System.currentTimeMillis() + ".jpg");
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//初始化Intent
        // PHOTO_FILE and PHOTO_URI stay in base-class fields until onActivityResult passes them to
        // CompressPhotoActivity.
        PHOTO_URI = Util.getCameraImagePath(mContext, intent, PHOTO_FILE);
        //调用android系统相机，并指定输出路径为我们创建的一个文件
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PHOTO_URI);
        this.startActivityForResult(intent, CAMERA_PHOTO_REQUEST_CODE);
    }

    /**
     * Returns without sending when url or field is empty or filePaths is null. Each path becomes
     * its own part under the same field name, and the stored access token goes in the "userToken"
     * header.
     */
    private void uploadFile(String url, String field, String[] filePaths, String imageType,
                            OnResponseListener listener, Class clazz) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(field) || filePaths == null) {
            return;
        }
        GsonRequest request = new GsonRequest(url, clazz);
        if (!TextUtils.isEmpty(imageType)) {
            request.add("imageType", imageType);
        }
        for (String filePath : filePaths) {
            FileBinary filePart = new FileBinary(new File(filePath));
            request.add(field, filePart);
        }
        request.addHeader("userToken", SDKCache.getInstance().getAccessToken(TorvaLinService.getContext()));
        RequestManager.getInstance().add(0, request, listener, false);
    }

    /**
     * Public entry that can run off the main thread; it only posts message 2000 with the image
     * type.
     */
    public void cameraFront(String imageType) {
        Message msg = new Message();
        msg.what = 2000;
        msg.obj = imageType;
        handler.sendMessage(msg);
    }

    @Override
    public void cameraPhoto() {
        Logger.d("==sdk permission==" + AndPermission.hasPermissions(mContext, "android.permission.CAMERA"));
        if (PermissionUtil.checkPermission(mContext, "android.permission.CAMERA")) {
            File dir = Util.makeDirs(SDKConsts.IMAGE_CACHE_DIR);
            // Unlike startFrontCamera, this uses CAMERA_REQUEST_CODE and a Util.getFileNameByTime
            // name; the result is treated the same way in onActivityResult.
            PHOTO_FILE = new File(dir, Util.getFileNameByTime(0));
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//初始化Intent
            PHOTO_URI = Util.getCameraImagePath(mContext, intent, PHOTO_FILE);
            //调用android系统相机，并指定输出路径为我们创建的一个文件
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PHOTO_URI);
            this.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastManger.showToast(mContext, "请在设置中开启相机权限，以便正常使用相关功能");
            dealUploadMessage(null);
        }
    }

    @Override
    public void closedPage() {
        if (callBackFlag) {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    /**
     * The only place in this class where isBlueToothRecharge is set; dealBackPriority reads it.
     */
    public void getBundle() {
        isBlueToothRecharge = getIntent().getBooleanExtra("blueToothRecharge", false);
    }

    @Override
    public void localPhoto() {
        try {
            Logger.d("==sdk permission==" + AndPermission.hasPermissions(mContext, Permission.Group.STORAGE));

            if (PermissionUtil.checkPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                //选择图片
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), FILE_CHOOSER_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                }
            } else {
                ToastManger.showToast(mContext, "请在设置中权限中开启存储权限，以便正常使用相关功能");
                dealUploadMessage(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (data != null) {
                    Uri uri = data.getData();
                    String filePath = Util.getCameraFilepath(mContext, uri);
                    // When Util.checkPicture returns true for the picked file, the pick is dropped
                    // and the chooser gets null.
                    if (Util.checkPicture(mContext, filePath)) {
                        dealUploadMessage(null);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uri", uri.toString());
                    Intent intent = new Intent(mContext, CompressPhotoActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMPRESS_PHOTO_REQUEST_CODE);
                }
            } else if (requestCode == COMPRESS_PHOTO_REQUEST_CODE) {
                if (data != null) {
                    String path = data.getStringExtra("picPath");
                    // isCamera decides where the compressed file goes: an upload for the
                    // front-camera flow, or the file chooser callback. A null path is passed to
                    // sendPictureRequest but is never sent back to the chooser.
                    if (isCamera) {
                        sendPictureRequest(path);
                    } else if (path != null) {
                        dealUploadMessage(Uri.fromFile(new File(path)));
                    }
                }
            } else if (requestCode == CAMERA_PHOTO_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) {
                if (PHOTO_FILE != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", PHOTO_FILE.getAbsolutePath());
                    // "thumb" is set only on the camera path; gallery picks pass just the content
                    // uri to the compressor.
                    bundle.putString("uri", PHOTO_URI.toString());
                    bundle.putBoolean("thumb", true);
                    Intent intent = new Intent(mContext, CompressPhotoActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMPRESS_PHOTO_REQUEST_CODE);
                }
            } else if (requestCode == REQUEST_CALLBACK_JS_CODE) {
                callBackJsFunction = data.getStringExtra(WebViewActivity.INTENT_CALLBACK_KEY);
                if (!TextUtils.isEmpty(callBackJsFunction)) {
                    callBackFlag = true;
                }
                // The function is called at once, and callBackFlag stays set so closedPage later
                // reports RESULT_OK.
                if (callBackFlag && mCurrentWebView != null) {
                    mCurrentWebView.loadUrl("javascript:" + callBackJsFunction + "()");
                }
            }
        } else if (resultCode == 0) {
            dealUploadMessage(null);
        } else if (resultCode == -8) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setProgressBarVisibility(true);
        this.setContentView(R.layout._jx_webview_activity);

        mProgressBar = findViewById(R.id.WebViewProgress);
        mProgressBar.setMax(100);
        titleView = findViewById(R.id.common_title_center_text);

        mainLayout = findViewById(R.id.MainContainer);
        loadingLayout = findViewById(R.id.zhlz_load_data_layout);
        loadingLayout.setMainLayout(mainLayout);
        loadingLayout.emptyClickEnabled = true;
        loadingLayout.setImageAndText(R.drawable._jx_zhlz_webview_load_failed_icon, "请点击重新加载！");
        loadingLayout.setImageVisibility();
        loadingLayout.setOnLoadFailedRefreshClickListener(this);
        mCurrentWebView = findViewById(R.id.webView);
        Bundle bundle = getIntent().getExtras();
        // A "url" extra is copied into the intent data, so both launch styles reach the same URL
        // handling below.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("url"))) {
            getIntent().setData(Uri.parse(bundle.getString("url")));
        }

        callBackJsFunction = getIntent().getStringExtra(WebViewActivity.INTENT_CALLBACK_KEY);
        if (!TextUtils.isEmpty(callBackJsFunction)) {
            callBackFlag = true;
        }
        openTargetPageKey = getIntent().getStringExtra(REOPEN_TARGET_PAGE_KEY);
        flag = getIntent().getStringExtra("flag");
        pushFlag = getIntent().getStringExtra("pushFlag");
        isShowLeftButtonClosePage = getIntent().getBooleanExtra("isShowLeftButtonClosePage", false);
        type = getIntent().getStringExtra("type");
        final Intent intent = getIntent();
        if (intent.getData() != null) {
            Logger.d("==url=" + intent.getDataString());
            if (isCityCardHost(intent.getData())) {
                String dataString = intent.getDataString();
                if (dataString != null && !dataString.contains("userToken=")) {
                    if (dataString.contains("?")) {
                        navigateToUrl(intent.getDataString() + "&userToken=" + SDKCache.getInstance().getAccessToken(mContext));
                    } else {
                        navigateToUrl(intent.getDataString() + "?userToken=" + SDKCache.getInstance().getAccessToken(mContext));
                    }
                } else {
                    navigateToUrl(dataString);
                }
            } else {
                navigateToUrl(intent.getDataString());
            }
        }
        // The INTENT_KEY extra supplies the title, with a fixed default when it is empty. With
        // flag "load", the "title" extra replaces it, even when that extra is null.
        mTitle = intent.getStringExtra(INTENT_KEY);
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "我的嘉兴";
        }
        if (flag != null && flag.equals("load")) {
            mTitle = getIntent().getStringExtra("title");
        }
        isGetHtmlTitle = getIntent().getIntExtra("htmlTitle", -1);

        //设置title标题
        CommonTitleUtil.initCommonTitle(this, mTitle, null, false, true);
        LinearLayout leftClose = findViewById(R.id.common_left_close);
        leftClose.setVisibility(View.VISIBLE);
        // The close button never uses WebView history: except on the recharge page, it finishes,
        // opening HomeActivity first when flag is "load".
        leftClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dealBackPriority()) {
                    return;
                }
                if (flag != null && flag.equals("load")) {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                } else {
                    reOpenTargetPage();
                }
                finish();
            }
        });
        RelativeLayout layoutLeft = findViewById(R.id.common_title_left);
        // The title back button steps back through WebView history when it can and finishes only
        // when there is nothing left. reOpenTargetPage runs first and may already open
        // HomeActivity and finish.
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealBackPriority()) {//蓝牙圈存返回处理
                    return;
                }
                if (flag != null && flag.equals("load")) {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    reOpenTargetPage();
                    if (mCurrentWebView.canGoBack()) {
                        navigatePrevious();
                    } else {
                        dealBack();
                    }
                }
            }
        });
        // Only the login-success and OCR actions are in the filter, so onReceive gets only these
        // two actions here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ZHLZ_INTENT_SHOP_LOGIN_SUCCESS_ACTION);
        filter.addAction("com.torvalin.ocr.idcard.Action");
        shopReceiver = new ShopReceiver();
        // 仅接收本应用发出的广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(shopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the receiver is guarded by a permission named after the package, so
            // only senders holding that permission are delivered.
            registerReceiver(shopReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (view != null) {
                view.removeView(mCurrentWebView);
            }
            mCurrentWebView.destroyWebView();
            mCurrentWebView.removeAllViews();
            mCurrentWebView.destroy();
            if (shopReceiver != null) {
                unregisterReceiver(shopReceiver);
            }
            super.onDestroy();
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

    /**
     * 非重新打开目标页面且flag为load时，打开首页并关闭本页面
     */
    public void reOpenTargetPage() {
        if (!REOPEN_TARGET_PAGE_KEY.equals(openTargetPageKey)){
            if (flag != null && flag.equals("load")) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Same checks and result as reOpenTargetPage.
     */
    public void subReOpenTargetPage() {
        if (!REOPEN_TARGET_PAGE_KEY.equals(openTargetPageKey)) {
            if (flag != null && flag.equals("load")) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * A null loaded URL becomes a checkNull value before the prefix test. Pages under
     * SMKAUTH_APP_AUTH go to reOpenTargetPage instead of reloading preUrl.
     */
    public void reloadPreUrl(String preUrl) {
        if (mCurrentWebView != null) {
            if (Util.checkNull(mCurrentWebView.getLoadedUrl()).startsWith(LoadUrlManager.SMKAUTH_APP_AUTH)) {
                reOpenTargetPage();
            } else {
                mCurrentWebView.reloadPreUrl(preUrl);
            }
        }
    }

    /**
     * Same behaviour as reloadPreUrl.
     */
    public void subReloadPreUrl(String preUrl) {
        if (mCurrentWebView != null) {
            if (Util.checkNull(mCurrentWebView.getLoadedUrl()).startsWith(LoadUrlManager.SMKAUTH_APP_AUTH)) {
                reOpenTargetPage();
            } else {
                mCurrentWebView.reloadPreUrl(preUrl);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dealBackPriority()) {//蓝牙圈存返回处理
                    return true;
                }
                if (mCurrentWebView.canGoBack()) {
                    mCurrentWebView.goBack();
                } else {
                    if (flag != null && flag.equals("load")) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    } else {
                        reOpenTargetPage();
                    }
                    dealBack();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            navigateToUrl(intent.getDataString());
        }
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onLoadFailedRefreshClickListener() {
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
        mainLayout.setVisibility(View.VISIBLE);
        isLoadSuccess = true;
        if (mCurrentWebView != null) {
            mCurrentWebView.reload();
        }
    }

    @Override
    public void selectPhoto() {
        isCamera = false;
        hideSoftInputFromWindow((Activity) mContext);
        isPhoto = false;
        uploadPicturePopupWindow = new UploadPicturePopupWindow(mContext, R.layout._jx_upload_picture_popwindow, picturePopWindowOnClick);
        uploadPicturePopupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (!isPhoto) {
                    dealUploadMessage(null);
                }
            }
        });
        uploadPicturePopupWindow.showDialog();
    }

    /**
     * Signs the current millisecond timestamp with Util.getSignatureByApi and asks for a signature
     * key. The key is Base64- and RSA-decoded locally; an empty result stops with a toast.
     */
    public void sendRequestForFaceSignature(final int auth) {
        CustomProgressDialog.showLoading(mContext, "加载中...");
        String url = HttpAddress.FACE_LOGIN_SECRETKY_URL;
        GsonRequest request = new GsonRequest(url, TxFaceLoginSignatureResp.class);
        final String timeStamp = System.currentTimeMillis() + "";
        request.add("timeStamp", timeStamp);
        String signature = Util.getSignatureByApi(timeStamp, 0, "");
        request.add("sign", signature);
        RequestManager.getInstance().add(0, request, new HttpResponseListener(mContext) {
            @Override
            public void onSucceed(Object response) {
                if (response instanceof TxFaceLoginSignatureResp) {
                    TxFaceLoginSignatureResp resp = (TxFaceLoginSignatureResp) response;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code) && !TextUtils.isEmpty(resp.signatureKey)) {
                        String signatureKey = RsaEncryptUtil.base64AndRsaDecode(mContext, resp.signatureKey);
                        if (TextUtils.isEmpty(signatureKey)) {
                            ToastManger.showToast(mContext, "数据处理异常，请稍后重试！");
                            return;
                        }
                        TxFaceLoginResp bean = new TxFaceLoginResp();
                        bean.signatureKey = signatureKey;
                    } else {
                        ToastManger.showToast(mContext, resp.message);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response error) {
                ToastManger.showToast(mContext, "获取数据失败！");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                CustomProgressDialog.stopLoading();
            }
        });
    }

    /**
     * Example: a URL under TENCENT_FACE_URL with "userName" and "idNum" set leads to a signature
     * request. Missing either one shows a toast and sends nothing. URLs outside that prefix, and
     * null, always reach the request, with empty name fields.
     */
    public void setYlrzTxVerifyFace(String url) {
        ylrzTxVerifyFaceUrl = url;
        boolean canVerify = true;
        mNameValue = "";
        mUserName = "";
        mIdNum = "";
        if (ylrzTxVerifyFaceUrl != null && ylrzTxVerifyFaceUrl.startsWith(LoadUrlManager.TENCENT_FACE_URL)) {
            mNameValue = Util.getParamValue(ylrzTxVerifyFaceUrl, "name");
            mUserName = Util.getParamValue(ylrzTxVerifyFaceUrl, "userName");
            mIdNum = Util.getParamValue(ylrzTxVerifyFaceUrl, "idNum");
            if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mIdNum)) {
                canVerify = false;
                showToast("姓名和身份证不能为空");
            }
        }

        if (canVerify) {
            sendRequestForFaceSignature(0);
        }
    }

    public void initViews() {

    }

    /**
     * Must be called with true before an OCR broadcast arrives, or ShopReceiver ignores that
     * broadcast.
     */
    public void setOcr(boolean ocr) {
        this.ocr = ocr;
    }

    public enum SwitchTabsMethod {
        BUTTONS, FLING, BOTH
    }
}
