// Stands in for RxHttp's parse exception (rxhttp.wrapper.exception.ParseException).
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Thrown when the server answers with an error code: getLocalizedMessage() gives the code,
 * getMessage() the server's message.
 */
public class ParseException extends IOException {

    private final String code;

    public ParseException(String code, String message, ResponseBody body) {
        super(message);
        this.code = code;
    }

    @Override
    public String getLocalizedMessage() {
        return code;
    }
}
