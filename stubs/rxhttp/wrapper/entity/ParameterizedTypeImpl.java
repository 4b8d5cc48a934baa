// Stands in for RxHttp's type helper (rxhttp.wrapper.entity.ParameterizedTypeImpl).
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParameterizedTypeImpl {

    /** raw&lt;arg&gt;, e.g. Response&lt;User&gt;. */
    public static Type get(Type raw, Type arg) {
        return TypeToken.getParameterized(raw, arg).getType();
    }
}
