// Stands in for one of NoHttp's request errors, under the name the SDK uses.
package f.p.a.a0;

/**
 * The request failed because the server did not answer in time.
 */
public class c extends Exception {

    public c(Throwable cause) {
        super(cause);
    }
}
