// Stands in for NoHttp's request queue, under the name the SDK uses.
package f.p.a.b0;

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

import f.p.a.a0.a;
import f.p.a.a0.e_2;
import f.p.a.k_2;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs requests on its own threads through OkHttp and calls their listeners on the main thread.
 * A canceled request calls its listener no more.
 */
public class g_2 {

    private final ExecutorService executor;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<d_2<?>> requests = ConcurrentHashMap.newKeySet();

    public g_2(int threadPoolSize, OkHttpClient client) {
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
        this.client = client;
    }

    /** Queues the request; what is handed back to the listener. */
    public <T> void b(final int what, final d_2<T> request, final c listener) {
        requests.add(request);
        executor.execute(() -> {
            deliver(request, () -> listener.onStart(what));
            h_2 response;
            try {
                k_2.a(request.url());
                Call call = client(request).newCall(request.build());
                request.call = call;
                if (request.canceled) {
                    call.cancel();
                }
                try (Response okResponse = call.execute()) {
                    f.p.a.h_2 headers = new f.p.a.h_2(okResponse.code(), okResponse.header("Content-Type"));
                    byte[] body = okResponse.body().bytes();
                    response = new h_2(headers, request.parseResponse(headers, body), null);
                }
            } catch (Exception e) {
                response = new h_2(new f.p.a.h_2(0, null), null, error(e));
            }
            final h_2 result = response;
            deliver(request, () -> {
                if (result.d() == null) {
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
    public void c() {
        for (d_2<?> request : requests) {
            cancel(request);
        }
    }

    /** Cancels the request that is the given sign. */
    public void d(Object sign) {
        for (d_2<?> request : requests) {
            if (request == sign) {
                cancel(request);
            }
        }
    }

    private void cancel(d_2<?> request) {
        request.canceled = true;
        requests.remove(request);
        Call call = request.call;
        if (call != null) {
            call.cancel();
        }
    }

    private void deliver(d_2<?> request, Runnable runnable) {
        mainHandler.post(() -> {
            if (!request.canceled) {
                runnable.run();
            }
        });
    }

    private OkHttpClient client(d_2<?> request) throws Exception {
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
            return new f.p.a.a0.c(e);
        }
        if (e instanceof UnknownHostException) {
            return new e_2(e);
        }
        if (e instanceof IllegalArgumentException) {
            return new f.p.a.a0.d_2(e);
        }
        if (e instanceof IOException) {
            return new a(e);
        }
        return e;
    }
}
