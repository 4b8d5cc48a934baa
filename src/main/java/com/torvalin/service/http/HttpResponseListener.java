/*
 * Sorts NoHttp request outcomes for screens. A CommonResp decoded from an HTTP 200 reply goes to
 * the abstract onSucceed(Object), and a token-expired code sends the user to the login screen
 * instead. Every other case falls into onFailed, which picks an error message from the exception
 * type. Toasts appear only when the listener was built with show set to true.
 */
package com.torvalin.service.http;

import android.content.Context;
import android.content.Intent;

import com.torvalin.service.AppManager;
import com.torvalin.service.LoginActivity;
import com.torvalin.service.http.bean.CommonResp;
import com.torvalin.service.util.ToastManger;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.HttpURLConnection;

/**
 * 功能描述：HTTP请求响应类统一处理类
 */
public abstract class HttpResponseListener implements OnResponseListener {

    /**
     * Defaults to false, so the one-argument constructor never shows error toasts.
     */
    private boolean isToast = false;

    private Context mContext;

    public HttpResponseListener(Context context, boolean show) {
        mContext = context;
        isToast = show;
    }

    public HttpResponseListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response response) {
        int status = response.getHeaders().getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {// 请求成功（无异常）
            Object obj = response.get();
            // A null body, such as GsonRequest returns when parsing fails, is treated as a
            // failure.
            if (obj == null) {
                onFailed(what, response);
                return;
            }
            if (obj instanceof CommonResp) {
                CommonResp commonResp = (CommonResp) obj;
                if (HttpCodeConsts.TOKEN_EXPIRED.equals(commonResp.code)) {
                    // The redirect is skipped when no context is held or when the context is
                    // already the login screen. After starting it, all activities tracked by the
                    // app manager are finished, and onSucceed is not called.
                    if (mContext != null && !(mContext instanceof LoginActivity)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                } else {
                    onSucceed(obj);
                }
            } else {
                // Replies that did not decode into a CommonResp subclass are treated as failures
                // too.
                onFailed(what, response);
            }
        } else {
            onFailed(what, response);
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // A 200 code can reach here from onSucceed when the body is null or not a CommonResp. Then
        // only the toast runs, and with no exception it is the unknown-error message.
        if (response.responseCode() != HttpURLConnection.HTTP_OK) {
            Logger.w("==response code==" + response.responseCode());
        }
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {
            showToast("网络不好");
        } else if (exception instanceof TimeoutError) {
            showToast("接口请求超时");
        } else if (exception instanceof UnKnownHostError) {
            showToast("找不到服务器");
        } else if (exception instanceof URLError) {
            showToast("url地址错误");
        } else {
            showToast("未知异常");
        }
    }


    @Override
    public void onFinish(int what) {

    }

    public abstract void onSucceed(Object obj);

    private void showToast(String s) {
        if (isToast) {
            ToastManger.showToast(mContext, s);
        }
    }
}
