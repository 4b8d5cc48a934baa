// Stands in for one of NoHttp's request errors.
package com.yanzhenjie.nohttp.error;

/**
 * The request failed because the URL is malformed.
 */
public class URLError extends Exception {

    public URLError(Throwable cause) {
        super(cause);
    }
}
