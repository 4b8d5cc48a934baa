// Stands in for NoHttp's response listener.
package com.yanzhenjie.nohttp.rest;

/**
 * Called on the main thread: onStart, then onSucceed (any HTTP status) or onFailed (no
 * response), then onFinish.
 */
public interface OnResponseListener {

    void onStart(int what);

    void onSucceed(int what, Response response);

    void onFailed(int what, Response response);

    void onFinish(int what);
}
