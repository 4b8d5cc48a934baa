// Stands in for NoHttp's initialization config and its builder, under the names the SDK uses.
package f.p.a;

import android.content.Context;

public class j_2 {

    final int connectTimeout;
    final int readTimeout;

    private j_2(b builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    public static b m(Context context) {
        return new b();
    }

    public static class b {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        /** Connect timeout in milliseconds. */
        public b o(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Read timeout in milliseconds. */
        public b n(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public j_2 m() {
            return new j_2(this);
        }
    }
}
