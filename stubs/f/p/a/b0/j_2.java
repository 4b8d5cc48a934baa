// Stands in for NoHttp's string request, under the name the SDK uses: only its body-to-string helper.
package f.p.a.b0;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class j_2 {

    /** The body as text in the charset the Content-Type names, UTF-8 by default. */
    public static String e(f.p.a.h_2 headers, byte[] body) {
        if (body == null) {
            return "";
        }
        MediaType type = headers.getContentType() == null ? null : MediaType.parse(headers.getContentType());
        return new String(body, type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8));
    }
}
