// Stands in for RxHttp's JSON request (POST json), under the name the app uses.
package n.f.h;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.RxHttp;

/**
 * Posts its parameters as one JSON object.
 */
public class c0 extends RxHttp {

    public c0(String url) {
        super(url);
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
