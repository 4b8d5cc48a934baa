// Stands in for RxHttp's JSON request (rxhttp.wrapper.param.RxHttpJsonParam, POST json).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts its parameters as one JSON object.
 */
public class RxHttpJsonParam extends RxHttp {

    public RxHttpJsonParam(String url) {
        super(url);
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
