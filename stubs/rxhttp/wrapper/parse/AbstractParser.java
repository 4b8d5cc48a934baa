// Stands in for RxHttp's parser base (rxhttp.wrapper.parse.AbstractParser), which the app's converters in app.config extend.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns a response body into T; {@link #mType} is the type the parser was made for.
 */
public abstract class AbstractParser<T> {

    protected Type mType;

    public AbstractParser(Type type) {
        this.mType = type;
    }

    public abstract T onParse(ResponseBody body) throws IOException;

    /** Reads the body as JSON into the given type. */
    protected <R> R convert(ResponseBody body, Type type) throws IOException {
        return new Gson().fromJson(body.string(), type);
    }
}
