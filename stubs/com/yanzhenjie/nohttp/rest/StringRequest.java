// Stands in for NoHttp's string request: only its body-to-string helper.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class StringRequest {

    /** The body as text in the charset the Content-Type names, UTF-8 by default. */
    public static String parseResponseString(Headers headers, byte[] body) {
        if (body == null) {
            return "";
        }
        MediaType type = headers.getContentType() == null ? null : MediaType.parse(headers.getContentType());
        return new String(body, type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8));
    }
}
