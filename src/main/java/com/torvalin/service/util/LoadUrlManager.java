package com.torvalin.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.torvalin.service.AppManager;
import com.torvalin.service.LoginActivity;
import com.torvalin.service.SmCardRechargeActivity;
import com.torvalin.service.WebViewActivity;

import java.util.List;

public class LoadUrlManager {
    /**
     * Created on the first getInstance call and then kept, so the contexts passed to later
     * getInstance calls are ignored.
     */
    private static LoadUrlManager instance = null;

    public static final String APP_AI = "torvalin://ai";
    public static final String APP_LOGIN = "app://login";
    public static final String APP_EBIND = "app://ebind";
    public static final String APP_AR = "app://ARScanner";
    public static final String APP_AUTH = "app://auth";
    public static final String APP_CAMERA = "app://pagedUploadImg"; // 拍照
    public static final String APP_OCR_IDCARD = "app://OCRIDCard"; // 扫描身份证
    public static final String APP_CLOSED = "app://close";
    public static final String APP_BUDENG_LOCATION = "app://budengLocation";
    public static final String APP_ADDCALENDAR_URL = "app://fun.app?name=addCalendar";
    public static final String APP_QRCODE = "app://qrcode";
    public static final String APP_SHARE_NANHUFEN = "app://shareNanhufen";
    public static final String SMK_MOLLET_RECHARGE = "app://fun.app?name=CorpMoney";   // 诊间结算充值
    public static final String SMCARD_BLUETOOTH_RECHARGE_URL = "app://bluePayBack";   //手机蓝牙充值回调返回给前端的地址
    public static final String TX_YLRZ_VERIFYFACE_URL = "app://fun.app?name=txVerifyFace";  //腾讯人脸识别的原生地址
    public static final String PWD_DANGEROUS_URL = "app://fun.app?name=pwdmodify";  //密码风险回调原生地址
    public static final String TENCENT_FACE_URL = "app://tencentFace";  //腾讯人脸的原生地址
    public static final String APPLYSMK_YLRZ_VERIFYFACE_URL = "app://fun.app?name=applySmkVerifyFace";  //移动端：腾讯人脸识别的原生地址
    public static final String REALNAME_AUTH_SUCCESS_URL = "api/resources/page/zhima/success.html?code=200";  //获取到的芝麻认证成功或者失败的地址
    public static final String SMKAUTH_APP_AUTH = "app://zhjx.smkAuth.com";

    public static final String SMKAUTH_APP_AUTH_URL = "app.zhjx.smkAuth.com.url";
    /**
     * 微信下载地址
     */
    public static final String WEIXIN_DOWNLOAD_URL = "https://weixin.qq.com";

    /**
     * 支付宝下载地址
     */
    public static final String ALIPAY_DOWNLOAD_URL = "https://m.alipay.com";
    /**
     * 内部微信支付跳出标识
     */
    private static final String WXPAY_TEL = "http://ailiuzhou/mobile/weixinpay";
    /**
     * 内部支付宝支付跳出标识
     */
    private static final String ALIPAY_TEL = "http://ailiuzhou/mobile/alipay";

    /**
     * Set by the constructor and overwritten by startActivity; the methods that take no context
     * argument use it.
     */
    private Context mContext;

    /**
     * 从外部APP拨打电话跳出标识
     */
    private static final String APP_TEL = "tel:";

    private static final String DIANPING_SCHEME = "dianping://";

    private static final String DIANPING_INTENT_SCHEME = "intent://";

    private static final String TAOBAO_SCHEME = "taobao://";


    /**
     * @Description: 构造方法
     */
    private LoadUrlManager(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * @param mContext
     * @Description: 获取实例
     */
    public static LoadUrlManager getInstance(Context mContext) {

        if (instance == null) {
            instance = new LoadUrlManager(mContext);
        }
        return instance;
    }


    public boolean tel(String url) {

        // A null or empty URL returns true without dialing.
        if (TextUtils.isEmpty(url)) return true;

        if (!url.startsWith(APP_TEL)) {
            return false;
        }else{
            if (url.indexOf("//") != -1) {
                url = url.replace("//", "");
            }

            // A length of 4 is just "tel:" with no number, so the dialer is skipped but the method
            // still returns true.
            if (url.length() > 4) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                mContext.startActivity(intentPhone);
            }

            return true;
        }
    }

    /**
     * @param url
     * @return 微信类型：http://ailiuzhou/mobile/weixinpay
     * return type：boolean
     */
    public boolean wxpaySchemeFilter(String url) {
        // Pure prefix test against WXPAY_TEL that starts nothing; an empty URL gives false.
        if (TextUtils.isEmpty(url))
            return false;
        if (url.startsWith(WXPAY_TEL)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return boolean
     * return type：boolean
     */
    public boolean isAlipayInstalled() {
        PackageManager localPackageManager = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> lis = localPackageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (lis == null || lis.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param url
     * @return 手机支付宝支付类型：http://ailiuzhou/mobile/alipay
     * return type：boolean
     */
    public boolean alipaySchemeFilter(String url) {
        // Same prefix test as wxpaySchemeFilter, but against ALIPAY_TEL.
        if (TextUtils.isEmpty(url))
            return false;
        if (url.startsWith(ALIPAY_TEL)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param
     * @return 是否是大众点评类型：dianping://
     * return type：boolean
     */
    public boolean dianpingSchemeFilter(String url) {
        if (TextUtils.isEmpty(url))
            return true;

        //大众点评跳出给予标识：newWindow=1
        //打开顺序：判断intent—>dianping—>taobao
        if (url.contains("newWindow=1")) {
            String dpUrl = url.replace("newWindow=1", "");
            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("htmlTitle", 0);
            intent.setData(Uri.parse(dpUrl));
            mContext.startActivity(intent);
            return true;
        }

        // These three prefixes return true without starting anything.
        if (url.startsWith(DIANPING_INTENT_SCHEME)) {
            return true;
        }

        if (url.startsWith(DIANPING_SCHEME)) {
            return true;
        }

        if (url.startsWith(TAOBAO_SCHEME)) {
            return true;
        }

        // 实名认证成功或者失败的回调地址
        if (url.contains(REALNAME_AUTH_SUCCESS_URL)){
            Uri uri = Uri.parse(url);
            String state = uri.getQueryParameter("code");
            if ("200".equals(state)){

            }else {

            }
        }

        return false;
    }

    public boolean startActivity(String url, String pageId, boolean startExternalApp, Context context) {
        // Replaces the shared context for this call and later ones. The casts below need it to be
        // an Activity, and a WebViewActivity for the camera and APPLYSMK_YLRZ_VERIFYFACE_URL
        // branches.
        mContext = context;
        if (TextUtils.isEmpty(url)) return true;

        // 手机蓝牙充值的回调
        if (url.startsWith(SMCARD_BLUETOOTH_RECHARGE_URL)) {
            // A status that Integer.valueOf cannot parse leaves the value at 0. For example,
            // status=7 broadcasts respCode 7, while status=abc broadcasts 0.
            String statusStr = Util.getParamValue(url, "status");
            int status = 0;
            try {
                status = Integer.valueOf(statusStr);
            } catch (Exception e) {
            }
            Intent intent = new Intent(WebViewActivity.SMCARD_BLUETOOTH_RECHARGE_ACTION);
            intent.putExtra("respCode", status);
            mContext.sendBroadcast(intent);
            return true;
        }
        // 关闭WebView
        if (url.startsWith(APP_CLOSED)) {
            ((Activity) context).finish();
            return true;
        }

        // Any prefix outside this list returns false. That includes APP_ADDCALENDAR_URL,
        // SMK_MOLLET_RECHARGE and PWD_DANGEROUS_URL, which are defined above but not listed here.
        if (!url.startsWith(APP_LOGIN) && !url.startsWith(APP_EBIND) &&
                !url.startsWith(APP_AUTH) &&
                !url.startsWith(APP_AI) &&
                !url.startsWith(SMKAUTH_APP_AUTH) &&
                !url.startsWith(APP_AR) &&
                !url.startsWith(TX_YLRZ_VERIFYFACE_URL) &&
                !url.startsWith(APPLYSMK_YLRZ_VERIFYFACE_URL) &&
                !url.startsWith(TENCENT_FACE_URL) &&
                !url.startsWith(APP_CAMERA) &&
                !url.startsWith(APP_OCR_IDCARD) &&
                !url.startsWith(APP_BUDENG_LOCATION) &&
                !url.startsWith(APP_QRCODE) &&
                !url.startsWith(APP_SHARE_NANHUFEN)) {
            return false;
        } else {
            if (url.startsWith(APP_LOGIN)) {
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
                return true;
            } else {
                if (url.startsWith(APP_EBIND)) {
                    return true;
                }

                if (url.startsWith(APP_AUTH)) {
                    return true;
                } else if (url.startsWith(SMKAUTH_APP_AUTH)) {
                    return true;
                } else if (url.startsWith(APP_AR)) {
                    return true;
                } else if (url.startsWith(TX_YLRZ_VERIFYFACE_URL)) {
                    return true;
                } else if (url.startsWith(TENCENT_FACE_URL)) { //腾讯人脸sdk
                    return true;
                } else if (url.startsWith(APPLYSMK_YLRZ_VERIFYFACE_URL)){
                    ((WebViewActivity)context).setYlrzTxVerifyFace(APPLYSMK_YLRZ_VERIFYFACE_URL);
                    // Passes the constant, not the incoming URL, to setYlrzTxVerifyFace, so any
                    // query string on the URL is dropped.
                    return true;
                } else if (url.startsWith(APP_AI)) {
                    // APP_AI passes the list check above but still returns false, as the
                    // APP_BUDENG_LOCATION branch does.
                    return false;
                } else if (url.startsWith(APP_CAMERA)) {
                    // Reads the imageType query parameter, which is null if absent, and passes it
                    // to cameraFront; the method then returns false even though it acted.
                    Uri uri = Uri.parse(url);
                    String imageType = uri.getQueryParameter("imageType");
                    ((WebViewActivity)context).cameraFront(imageType);
                    return false;
                } else if (url.startsWith(APP_OCR_IDCARD)) {//是否是扫描身份证
                    return true;
                } else if (url.startsWith(APP_BUDENG_LOCATION)) {
                    return false;
                } else if (url.startsWith(APP_QRCODE)) {//扫描二维码
                    return true;
                } else if (url.startsWith(APP_SHARE_NANHUFEN)) {
                    return true;

                }
            }
        }
        return false;

    }


    /**
     * Only URLs containing newWindow=2 are acted on; others return false, and an empty URL returns
     * true.
     */
    public boolean startActivityForResult(Context context, String url) {

        if (TextUtils.isEmpty(url)) return true;

        // 内部跳转方式
        if (url.contains("newWindow=2")) {
            String startUrl = url.replace("newWindow=2", "newWindow=0");

            Uri uri = Uri.parse(startUrl);
            String appCallBackUrl = uri.getQueryParameter("appCallBack");
            Intent intent = new Intent();
            intent.putExtra(WebViewActivity.INTENT_CALLBACK_KEY, appCallBackUrl);
            intent.setClass(context, WebViewActivity.class);
            intent.setData(Uri.parse(startUrl));
            // The intent is launched only from a WebViewActivity, with REQUEST_CALLBACK_JS_CODE as
            // the request code; from any other context nothing starts, yet true is still returned.
            if (context instanceof WebViewActivity) {
                ((WebViewActivity) context).startActivityForResult(intent, WebViewActivity.REQUEST_CALLBACK_JS_CODE);
            }
            return true;
        }

        return false;
    }

    public boolean startRechargeSmk(Context context, String url) {
        if (TextUtils.isEmpty(url)) return true;

        // A prefix match opens SmCardRechargeActivity with a fixed title and the account recharge
        // type; the URL's query string is not read.
        if (url.startsWith(SMK_MOLLET_RECHARGE)) {

            {
                Intent intent = new Intent();
                intent.setClass(context, SmCardRechargeActivity.class);
                intent.putExtra(SmCardRechargeActivity.INTENT_TITLE_KEY, "诊间结算充值");
                intent.putExtra(SmCardRechargeActivity.INTENT_RECHARGE_TYPE, SmCardRechargeActivity.INTENT_RECHARGE_TYPE_ACCOUNT);   // 1充值诊间结算账户
                context.startActivity(intent);
            }

            return true;
        }

        return false;
    }

}
