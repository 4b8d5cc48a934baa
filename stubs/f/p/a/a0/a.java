// Stands in for one of NoHttp's request errors, under the name the SDK uses.
package f.p.a.a0;

/**
 * The request failed because no connection could be made (network failure).
 */
public class a extends Exception {

    public a(Throwable cause) {
        super(cause);
    }
}
