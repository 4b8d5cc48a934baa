// Stands in for NoHttp's initialization config and its builder.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class InitializationConfig {

    final int connectTimeout;
    final int readTimeout;

    private InitializationConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    /**
     * This stub ignores the context and keeps only the two timeouts; NoHttp's builder also sets
     * cache, cookie and network options.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        /** Connect timeout in milliseconds. */
        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Read timeout in milliseconds. */
        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
