// Stands in for NoHttp's response listener, under the name the SDK uses.
package f.p.a.b0;

/**
 * Called on the main thread: onStart, then onSucceed (any HTTP status) or onFailed (no
 * response), then onFinish.
 */
public interface c {

    void onStart(int what);

    void onSucceed(int what, h_2 response);

    void onFailed(int what, h_2 response);

    void onFinish(int what);
}
