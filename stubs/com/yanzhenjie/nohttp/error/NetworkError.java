// Stands in for one of NoHttp's request errors.
package com.yanzhenjie.nohttp.error;

/**
 * The request failed because no connection could be made (network failure).
 */
public class NetworkError extends Exception {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
