package com.torvalin.service.http;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.util.SDKCache;

import com.orhanobut.logger.Logger;
import f.p.a.b0.c;
import f.p.a.b0.d_2;
import f.p.a.b0.g_2;
import f.p.a.c0.a;
import f.p.a.n_2;

import javax.net.ssl.SSLSocketFactory;

/**
 * Process-wide singleton owning one request queue that every add goes through.
 */
public class RequestManager {
    private static RequestManager instance;
    private g_2 requestQueue = n_2.d(15);
    /**
     * Supplies what ids for the two-argument add; each call takes the next value.
     */
    private static int requestIndex = 0;

    private RequestManager() {

    }

    /**
     * The method itself is synchronized, so only one instance is ever created.
     */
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

    public <T> void add(d_2<T> request, c listener) {
        // This path always adds the token.
        add(requestIndex++, request, listener, true);
    }

    public void cancelAll() {
        requestQueue.c();
    }

    public void cancelBySign(Object sign) {
        requestQueue.d(sign);
    }

    public <T> void add(int what, d_2<T> request, c listener) {
        add(what, request, listener, true);
    }

    public <T> void add(int what, d_2<T> request, c listener, boolean addToken) {
        // A null request is ignored. With addToken, the current access token goes in as parameter
        // userToken.
        if (null != request) {
            //设置公共参数
            if (addToken) {
                request.add("userToken", SDKCache.getInstance().getAccessToken(TorvaLinService.getContext()));
            }

            String url = request.url();
            // Only https URLs get the custom socket factory and hostname verifier. If building the
            // factory throws, the request is still queued without them.
            if (url.startsWith("https")) {
                SSLSocketFactory sslFactory = null;
                try {
                    sslFactory = a.b();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                if (sslFactory != null) {
                    request.setSSLSocketFactory(sslFactory);
                    request.setHostnameVerifier(a.a());
                } else {
                    Logger.e("==set sslSocketFactory failed==");
                }
            }
            // add到队列
            requestQueue.b(what, request, listener);
        }
    }
}
