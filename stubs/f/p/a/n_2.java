// Stands in for NoHttp's entry point (initialisation and request queues), under the name the SDK uses.
package f.p.a;

import java.util.concurrent.TimeUnit;

import f.p.a.b0.g_2;
import okhttp3.OkHttpClient;

public class n_2 {

    private static OkHttpClient client = new OkHttpClient();

    /** Sets the timeouts every queue made afterwards uses. */
    public static void c(j_2 config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** A queue running at most threadPoolSize requests at once. */
    public static g_2 d(int threadPoolSize) {
        return new g_2(threadPoolSize, client);
    }
}
