// Stands in for RxHttp's request without a body (rxhttp.wrapper.param.RxHttpNoBodyParam, GET).
package rxhttp.wrapper.param;

/**
 * Sends its parameters in the query.
 */
public class RxHttpNoBodyParam extends RxHttp {

    public RxHttpNoBodyParam(String url) {
        super(url);
    }
}
