// Stands in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam, POST form).
package rxhttp.wrapper.param;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts its parameters as a form; with a file among them, as a multipart form.
 */
public class RxHttpFormParam extends RxHttp {

    public RxHttpFormParam(String url) {
        super(url);
    }

    /** Adds a file part. */
    public RxHttpFormParam addFile(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    protected RequestBody body() {
        if (params.values().stream().noneMatch(value -> value instanceof File)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            } else if (value != null) {
                multipart.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }
}
