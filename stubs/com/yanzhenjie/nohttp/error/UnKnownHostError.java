// Stands in for one of NoHttp's request errors.
package com.yanzhenjie.nohttp.error;

/**
 * The request failed because the host could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
