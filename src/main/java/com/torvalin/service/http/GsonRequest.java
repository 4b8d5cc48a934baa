/*
 * Defines a NoHttp request that decodes the response body as JSON into a given class with Gson,
 * and logs the URL and the reply.
 */
package com.torvalin.service.http;

import com.google.gson.Gson;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class GsonRequest<T> extends Request<T> {
    private Class<T> cls;
    private String url;

    public GsonRequest(String url, Class cls) {
        // Whitespace is stripped from the URL only in this POST constructor, while the field keeps
        // the unstripped form for logging.
        super(url.replaceAll("\\s*", ""), RequestMethod.POST);
        this.cls = cls;
        this.url = url;
        setAccept("application/json");
    }

    public GsonRequest(String url, Class cls, RequestMethod method) {
        super(url, method);
        this.cls = cls;
        this.url = url;
        setAccept("application/json");
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) {
        String jsonStr = StringRequest.parseResponseString(responseHeaders, responseBody);
        // request parameters are not logged, they carry the user token
        Logger.d(url);
        T result = null;
        // Any parse failure is caught and only the raw reply is logged, so the method returns null
        // instead of throwing.
        try {
            result = new Gson().fromJson(jsonStr, cls);
            Logger.json(jsonStr);
        } catch (Exception e) {
            Logger.d("==response==[" + jsonStr + "]");
        }
        return result;
    }
}
