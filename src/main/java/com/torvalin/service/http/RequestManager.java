/*
 * Keeps one process-wide NoHttp queue with 15 worker threads through which requests are sent.
 * Before queuing, add attaches the stored access token as a userToken parameter unless told not
 * to. It also gives https requests NoHttp's default SSL socket factory and hostname verifier. The
 * two-argument add numbers each request from a shared counter, and the cancel methods act on the
 * same queue.
 */
package com.torvalin.service.http;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.util.SDKCache;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.ssl.SSLUtils;
import com.yanzhenjie.nohttp.NoHttp;

import javax.net.ssl.SSLSocketFactory;

public class RequestManager {
    private static RequestManager instance;
    private RequestQueue requestQueue = NoHttp.newRequestQueue(15);
    private static int requestIndex = 0;

    private RequestManager() {

    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public <T> void add(Request<T> request, OnResponseListener listener) {
        // Uses the counter value as the what code and then increments it, so the first request
        // gets 0, the next gets 1, and so on; the token is always added.
        add(requestIndex++, request, listener, true);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public <T> void add(int what, Request<T> request, OnResponseListener listener) {
        add(what, request, listener, true);
    }

    public <T> void add(int what, Request<T> request, OnResponseListener listener, boolean addToken) {
        // A null request is ignored without any log.
        if (null != request) {
            //设置公共参数
            if (addToken) {
                request.add("userToken", SDKCache.getInstance().getAccessToken(TorvaLinService.getContext()));
            }

            String url = request.url();
            if (url.startsWith("https")) {
                SSLSocketFactory sslFactory = null;
                // If building the factory throws, the error is logged and the request is still
                // queued without a custom factory or verifier.
                try {
                    sslFactory = SSLUtils.defaultSSLSocketFactory();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                if (sslFactory != null) {
                    request.setSSLSocketFactory(sslFactory);
                    request.setHostnameVerifier(SSLUtils.defaultHostnameVerifier());
                } else {
                    Logger.e("==set sslSocketFactory failed==");
                }
            }
            // add到队列
            requestQueue.add(what, request, listener);
        }
    }
}
