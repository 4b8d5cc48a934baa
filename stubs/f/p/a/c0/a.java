// Stands in for NoHttp's SSL helper, under the name the SDK uses.
package f.p.a.c0;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The platform's default TLS socket factory and a host name check against the certificate.
 */
public class a {

    public static SSLSocketFactory b() throws Exception {
        return SSLContext.getDefault().getSocketFactory();
    }

    public static HostnameVerifier a() {
        return OkHostnameVerifier.INSTANCE;
    }
}
