// Stands in for NoHttp's SSL helper.
package com.yanzhenjie.nohttp.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The platform's default TLS socket factory and a host name check against the certificate.
 */
public class SSLUtils {

    public static SSLSocketFactory defaultSSLSocketFactory() throws Exception {
        return SSLContext.getDefault().getSocketFactory();
    }

    public static HostnameVerifier defaultHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
