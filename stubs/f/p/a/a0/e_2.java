// Stands in for one of NoHttp's request errors, under the name the SDK uses.
package f.p.a.a0;

/**
 * The request failed because the host could not be resolved.
 */
public class e_2 extends Exception {

    public e_2(Throwable cause) {
        super(cause);
    }
}
