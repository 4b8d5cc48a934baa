/*
 * Immutable settings built through a Builder that holds a context plus debug, pay-debug and
 * release flags; build() copies these into final fields. Release defaults to true and only test()
 * turns it off, while both debug flags default to false.
 */
package com.torvalin.service.util;

import android.content.Context;

public class SDKConfig {
    private final Context mContext;
    private final boolean debug;
    private final boolean payDebug;
    private final boolean isRelease;

    /**
     * This constructor is public, but the Builder's constructor is private, so a Builder comes
     * only from newBuilder(context).
     */
    public SDKConfig(Builder builder) {
        this.debug = builder.mDebug;
        this.mContext = builder.mContext;
        this.payDebug = builder.mPayDebug;
        this.isRelease = builder.mIsRelease;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPayDebug() {
        return payDebug;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public static class Builder {
        private final Context mContext;
        private boolean mDebug;
        private boolean mPayDebug;
        private boolean mIsRelease = true;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setPayDebug(boolean debug) {
            mPayDebug = debug;
            return this;
        }

        public Builder test() {
            mIsRelease = false;
            return this;
        }

        public SDKConfig build() {
            return new SDKConfig(this);
        }
    }
}
