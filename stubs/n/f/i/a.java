// Stands in for RxHttp's parser base, under the name the app's converters in app.config extend.
package n.f.i;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns a response body into T; {@link #a} is the type the parser was made for.
 */
public abstract class a<T> {

    protected Type a;

    public a(Type type) {
        this.a = type;
    }

    public abstract T a(ResponseBody body) throws IOException;

    /** Reads the body as JSON into the given type. */
    protected <R> R b(ResponseBody body, Type type) throws IOException {
        return new Gson().fromJson(body.string(), type);
    }
}
