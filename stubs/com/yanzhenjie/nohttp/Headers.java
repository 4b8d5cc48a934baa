// Stands in for NoHttp's response headers.
package com.yanzhenjie.nohttp;

public class Headers {

    private final int code;
    private final String contentType;

    public Headers(int code, String contentType) {
        this.code = code;
        this.contentType = contentType;
    }

    /** The HTTP status code; 0 when no response came. */
    public int getResponseCode() {
        return code;
    }

    public String getContentType() {
        return contentType;
    }
}
