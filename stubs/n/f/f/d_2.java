// Stands in for RxHttp's parse exception, under the name the app uses.
package n.f.f;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Thrown when the server answers with an error code: getLocalizedMessage() gives the code,
 * getMessage() the server's message.
 */
public class d_2 extends IOException {

    private final String code;

    public d_2(String code, String message, ResponseBody body) {
        super(message);
        this.code = code;
    }

    @Override
    public String getLocalizedMessage() {
        return code;
    }
}
