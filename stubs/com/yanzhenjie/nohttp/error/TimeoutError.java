// Stands in for one of NoHttp's request errors.
package com.yanzhenjie.nohttp.error;

/**
 * The request failed because the server did not answer in time.
 */
public class TimeoutError extends Exception {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
