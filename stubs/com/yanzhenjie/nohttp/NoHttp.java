// Stands in for NoHttp's entry point (initialisation and request queues).
package com.yanzhenjie.nohttp;

import java.util.concurrent.TimeUnit;

import com.yanzhenjie.nohttp.rest.RequestQueue;
import okhttp3.OkHttpClient;

public class NoHttp {

    private static OkHttpClient client = new OkHttpClient();

    /** Sets the timeouts every queue made afterwards uses. */
    public static void initialize(InitializationConfig config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** A queue running at most threadPoolSize requests at once. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize, client);
    }
}
