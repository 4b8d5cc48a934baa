// Stands in for NoHttp's response headers, under the name the SDK uses.
package f.p.a;

public class h_2 {

    private final int code;
    private final String contentType;

    public h_2(int code, String contentType) {
        this.code = code;
        this.contentType = contentType;
    }

    /** The HTTP status code; 0 when no response came. */
    public int v() {
        return code;
    }

    public String getContentType() {
        return contentType;
    }
}
