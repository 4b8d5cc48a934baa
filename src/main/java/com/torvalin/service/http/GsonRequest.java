package com.torvalin.service.http;

import com.google.gson.Gson;

import com.orhanobut.logger.Logger;
import f.p.a.b0.d_2;
import f.p.a.b0.j_2;
import f.p.a.h_2;
import f.p.a.s;

/**
 * Request whose response body Gson turns into the class given at construction.
 */
public class GsonRequest<T> extends d_2<T> {
    private Class<T> cls;
    private String url;

    public GsonRequest(String url, Class cls) {
        // Strips all whitespace from the URL; the three-argument constructor passes it unchanged.
        super(url.replaceAll("\\s*", ""), s.POST);
        this.cls = cls;
        this.url = url;
        setAccept("application/json");
    }

    public GsonRequest(String url, Class cls, s method) {
        super(url, method);
        this.cls = cls;
        this.url = url;
        setAccept("application/json");
    }

    @Override
    public T parseResponse(h_2 response, byte[] dataOfReady) {
        String jsonStr = j_2.e(response, dataOfReady);
        // request parameters are not logged, they carry the user token
        Logger.d(url);
        T result = null;
        // A body Gson cannot parse yields null instead of an exception.
        try {
            result = new Gson().fromJson(jsonStr, cls);
            Logger.json(jsonStr);
        } catch (Exception e) {
            Logger.d("==response==[" + jsonStr + "]");
        }
        return result;
    }
}
