// Stands in for one of NoHttp's request errors, under the name the SDK uses.
package f.p.a.a0;

/**
 * The request failed because the URL is malformed.
 */
public class d_2 extends Exception {

    public d_2(Throwable cause) {
        super(cause);
    }
}
