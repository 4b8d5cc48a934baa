// Stands in for NoHttp's request queue.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Runs requests on its own threads through OkHttp and calls their listeners on the main thread.
 * A canceled request calls its listener no more.
 */
public class RequestQueue {

    private final ExecutorService executor;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> requests = ConcurrentHashMap.newKeySet();

    public RequestQueue(int threadPoolSize, OkHttpClient client) {
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
        this.client = client;
    }

    /** Queues the request; what is handed back to the listener. */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener listener) {
        requests.add(request);
        executor.execute(() -> {
            deliver(request, () -> listener.onStart(what));
            Response response;
            try {
                Logger.d(request.url());
                Call call = client(request).newCall(request.build());
                request.call = call;
                if (request.canceled) {
                    call.cancel();
                }
                try (okhttp3.Response okResponse = call.execute()) {
                    Headers headers = new Headers(okResponse.code(), okResponse.header("Content-Type"));
                    byte[] body = okResponse.body().bytes();
                    response = new Response(headers, request.parseResponse(headers, body), null);
                }
            } catch (Exception e) {
                response = new Response(new Headers(0, null), null, error(e));
            }
            final Response result = response;
            deliver(request, () -> {
                if (result.getException() == null) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                listener.onFinish(what);
                requests.remove(request);
            });
        });
    }

    /** Cancels every request queued or running. */
    public void cancelAll() {
        for (Request<?> request : requests) {
            cancel(request);
        }
    }

    /** Cancels the request that is the given sign. */
    public void cancelBySign(Object sign) {
        for (Request<?> request : requests) {
            // This stub cancels only a request that is itself the sign object, while NoHttp
            // compares the sign with the cancel sign each request was given through setCancelSign,
            // so one sign can cancel several requests there.
            if (request == sign) {
                cancel(request);
            }
        }
    }

    private void cancel(Request<?> request) {
        request.canceled = true;
        requests.remove(request);
        Call call = request.call;
        if (call != null) {
            call.cancel();
        }
    }

    private void deliver(Request<?> request, Runnable runnable) {
        mainHandler.post(() -> {
            if (!request.canceled) {
                runnable.run();
            }
        });
    }

    private OkHttpClient client(Request<?> request) throws Exception {
        if (request.sslSocketFactory == null && request.hostnameVerifier == null) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (request.sslSocketFactory != null) {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init((KeyStore) null);
            builder.sslSocketFactory(request.sslSocketFactory, (X509TrustManager) trust.getTrustManagers()[0]);
        }
        if (request.hostnameVerifier != null) {
            builder.hostnameVerifier(request.hostnameVerifier);
        }
        return builder.build();
    }

    private static Exception error(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        }
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        }
        if (e instanceof IllegalArgumentException) {
            return new URLError(e);
        }
        if (e instanceof IOException) {
            return new NetworkError(e);
        }
        return e;
    }
}
