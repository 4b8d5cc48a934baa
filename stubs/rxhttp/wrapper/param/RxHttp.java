// Stands in for RxHttp (rxhttp.wrapper.param.RxHttp), the request builder over OkHttp whose
// asXxx methods parse through the app's parsers in app.config. Not served by any registry.
package rxhttp.wrapper.param;

import app.config.ApiUrls;
import app.config.DataConverter;
import app.config.PageConverter;
import app.config.ResponseConverter;
import app.session.UserSession;

import com.elrizo.jiacommunity.model.Response;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.model.response.ShopServerListPageResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * The request builder: {@link #get} starts a GET, {@link #postForm} posts a form, {@link #postJson}
 * posts JSON. Paths are joined to ApiUrls.appApiUrl when the request runs; a full URL is used as it is.
 */
public class RxHttp {

    private static OkHttpClient client = new OkHttpClient();

    private final String url;
    private String domain;
    private boolean assemblyEnabled = true;
    private final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected RxHttp(String url) {
        this.url = url;
    }

    /** Sets the OkHttp client every request goes through; the Application calls it once. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** GET */
    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(format(url, formatArgs));
    }

    /** POST form */
    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(format(url, formatArgs));
    }

    /** POST json */
    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(format(url, formatArgs));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    /** Uses ApiUrls.buyerApiUrl for a relative path. */
    public RxHttp setDomainToBuyerApiUrlIfAbsent() {
        domain = ApiUrls.buyerApiUrl;
        return this;
    }

    /** Uses ApiUrls.uploadUrl for a relative path. */
    public RxHttp setDomainToUploadUrlIfAbsent() {
        domain = ApiUrls.uploadUrl;
        return this;
    }

    /** Adds a header. */
    public RxHttp addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    /** Adds a parameter. */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds every parameter of the map. */
    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    /** false leaves out the common part: the login token header. */
    public RxHttp setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    /** The response's dataBody as T (DataConverter). */
    public <T> Observable<T> asData(Class<T> type) {
        return as(new DataConverter<T>(type));
    }

    /** The response's dataBody as a List of T (DataConverter). */
    public <T> Observable<List<T>> asDataList(Class<T> type) {
        return as(new DataConverter<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /** The response's dataBody as a ListPageResp of T (DataConverter). */
    public <T> Observable<ListPageResp<T>> asDataListPageResp(Class<T> type) {
        return as(new DataConverter<ListPageResp<T>>(ParameterizedTypeImpl.get(ListPageResp.class, type)));
    }

    /** The whole body as a ShopServerListPageResp of T (PageConverter). */
    public <T> Observable<ShopServerListPageResp<T>> asPage(Class<T> type) {
        return as(new PageConverter<T>(type));
    }

    /** The whole Response of T (ResponseConverter). */
    public <T> Observable<Response<T>> asResponse(Class<T> type) {
        return as(new ResponseConverter<T>(type));
    }

    /** The body as a string. */
    public Observable<String> asString() {
        return as(new AbstractParser<String>(String.class) {
            @Override
            public String onParse(ResponseBody body) throws IOException {
                return body.string();
            }
        });
    }

    /** The body of a POST; null sends a GET with the parameters in the query. */
    protected RequestBody body() {
        return null;
    }

    private <T> Observable<T> as(AbstractParser<T> parser) {
        return Observable.fromCallable(() -> {
            try (okhttp3.Response response = client.newCall(request()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return parser.onParse(response.body());
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request request() {
        String base = domain != null ? domain : ApiUrls.appApiUrl;
        HttpUrl.Builder httpUrl = HttpUrl.get(url.startsWith("http") ? url : base + url).newBuilder();
        Request.Builder builder = new Request.Builder().headers(headers.build());
        String token = UserSession.getInstance().token;
        if (assemblyEnabled && token != null && !token.isEmpty()) {
            builder.header("token", token);
        }
        RequestBody body = body();
        if (body == null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    httpUrl.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return builder.url(httpUrl.build()).get().build();
        }
        return builder.url(httpUrl.build()).post(body).build();
    }
}
