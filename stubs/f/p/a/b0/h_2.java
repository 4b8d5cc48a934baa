// Stands in for NoHttp's response, under the name the SDK uses.
package f.p.a.b0;

public class h_2 {

    private final f.p.a.h_2 headers;
    private final Object result;
    private final Exception exception;

    public h_2(f.p.a.h_2 headers, Object result, Exception exception) {
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    /** What the request's parseResponse made of the body. */
    public Object get() {
        return result;
    }

    /** The HTTP status code; 0 when no response came. */
    public int b() {
        return headers.v();
    }

    /** Why the request failed; null when a response came. */
    public Exception d() {
        return exception;
    }

    public f.p.a.h_2 a() {
        return headers;
    }
}
