// Stands in for NoHttp's request base class, which the SDK's GsonRequest extends.
package com.yanzhenjie.nohttp.rest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request whose parameters go in the query (GET) or in a form (POST; multipart when a file is
 * added); subclasses turn the answer into T.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final List<Object[]> params = new ArrayList<>();
    private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
    SSLSocketFactory sslSocketFactory;
    HostnameVerifier hostnameVerifier;
    volatile boolean canceled;
    volatile Call call;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public abstract T parseResponse(Headers headers, byte[] body);

    public Request<T> add(String key, String value) {
        params.add(new Object[]{key, value});
        return this;
    }

    public Request<T> add(String key, FileBinary file) {
        params.add(new Object[]{key, file});
        return this;
    }

    public Request<T> add(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.add(new Object[]{entry.getKey(), entry.getValue()});
        }
        return this;
    }

    public void addHeader(String key, String value) {
        if (value != null) {
            headers.add(key, value);
        }
    }

    public void setAccept(String accept) {
        headers.set("Accept", accept);
    }

    public String url() {
        return url;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    public void setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
    }

    okhttp3.Request build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build());
        if (method == RequestMethod.GET) {
            for (Object[] param : params) {
                if (param[1] != null) {
                    httpUrl.addQueryParameter((String) param[0], String.valueOf(param[1]));
                }
            }
            return builder.url(httpUrl.build()).get().build();
        }
        boolean multipart = false;
        for (Object[] param : params) {
            multipart |= param[1] instanceof FileBinary;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object[] param : params) {
                if (param[1] instanceof FileBinary) {
                    FileBinary file = (FileBinary) param[1];
                    // This stub sends every file part as application/octet-stream, while NoHttp's
                    // FileBinary takes the MIME type from the file name.
                    form.addFormDataPart((String) param[0], file.getFile().getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file.getFile()));
                } else if (param[1] != null) {
                    form.addFormDataPart((String) param[0], String.valueOf(param[1]));
                }
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] param : params) {
                if (param[1] != null) {
                    form.add((String) param[0], String.valueOf(param[1]));
                }
            }
            body = form.build();
        }
        return builder.url(httpUrl.build()).post(body).build();
    }
}
