// Stands in for RxHttp's type helper, under the name the app uses.
package n.f.e;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class c {

    /** raw&lt;arg&gt;, e.g. Response&lt;User&gt;. */
    public static Type a(Type raw, Type arg) {
        return TypeToken.getParameterized(raw, arg).getType();
    }
}
