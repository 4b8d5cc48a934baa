// Stands in for NoHttp's response.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response {

    private final Headers headers;
    private final Object result;
    private final Exception exception;

    public Response(Headers headers, Object result, Exception exception) {
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    /** What the request's parseResponse made of the body. */
    public Object get() {
        return result;
    }

    /** The HTTP status code; 0 when no response came. */
    public int responseCode() {
        return headers.getResponseCode();
    }

    /** Why the request failed; null when a response came. */
    public Exception getException() {
        return exception;
    }

    public Headers getHeaders() {
        return headers;
    }
}
