/*
 * Checks how RxHttp's asData, asResponse and asPage converters turn the local app server's answers
 * into payloads or errors, and how a failure reaches an ErrorCallback as an ApiError.
 * passwordLogin fetches a token that a test puts into UserSession before it calls an endpoint
 * needing a login. errorOf subscribes with observeOn the main thread, so its callbacks run only
 * while waitFor idles the main looper.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.model.Response;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.response.ShopServerListPageResp;
import com.elrizo.jiacommunity.model.shopserver.CollectionGoods;

import org.junit.Test;

import app.session.UserSession;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The app's parsers in app.config and its error dispatch, on real answers of the stand-in server. */
public class ResponseParsingTest extends AppTestBase {

    /**
     * The seed user's mobile: the payload test compares the logged-in user with it, and the SMS
     * test sends a code to it.
     */
    static final String MOBILE = "13800000001";

    /** The seed user's token from a password login, asked for as LoginByAccountActivity does. */
    static String passwordLogin() {
        // blockingFirst holds the test thread until the server answers, and rethrows the error if
        // the answer is refused.
        return RxHttp.postJson("login/password-login").add("loginSource", "Android").add("mobile", MOBILE).add("password", "123456")
                .asData(TokenRes.class).blockingFirst().getToken();
    }

    /** Subscribes as the screens do, with an ErrorCallback, and returns the ApiError it was handed. */
    static ApiError errorOf(Observable<?> request) {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // stays null until the error callback runs.
        ApiError[] got = new ApiError[1];
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> fail("answered " + answer), (ErrorCallback) error -> got[0] = error);
        // Returns once the callback has run, or fails after waitFor's 30 seconds.
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void codeZeroGivesThePayload() {
        // The token must be set before the request, because the next test shows that the same
        // endpoint refuses a caller without one.
        UserSession.getInstance().setToken(passwordLogin());
        User user = RxHttp.get("user/users/info").asData(User.class).blockingFirst();
        assertEquals(MOBILE, user.getMobile());
    }

    @Test
    public void nonzeroCodeReachesOnApiErrorWithTheServersCodeAndMessage() {
        // No token is set, since AppTestBase clears UserSession before each test, so the server
        // answers with its not-logged-in code and message, and ApiError keeps both.
        ApiError error = errorOf(RxHttp.get("user/users/info").asData(User.class));
        assertEquals(200001, error.getCode());
        assertEquals("请先登录", error.getMessage());
    }

    @Test
    public void failureWithoutACodeReachesOnApiErrorWithCodeZero() {
        // An unknown path gets an HTTP 404 with no code in its body, so ApiError has code 0 and
        // the status appears in its message.
        ApiError error = errorOf(RxHttp.get("no/such/path").asData(User.class));
        assertEquals(0, error.getCode());
        assertTrue(error.getMessage(), error.getMessage().contains("404"));
    }

    @Test
    public void responseConverterGivesTheWholeResponseOrRaisesTheCode() {
        // asResponse returns the whole answer, code included, and not only its payload.
        Response<String> sent = RxHttp.postForm("sms/send-auth-code").add("mobile", MOBILE).asResponse(String.class).blockingFirst();
        assertEquals(0, sent.getCode());
        assertTrue(sent.getDataBody(), sent.getDataBody().startsWith("验证码已发送至138****"));
        // A two-digit mobile is refused with code 200008, and asResponse raises that code as an
        // error rather than returning a Response.
        assertEquals(200008, errorOf(RxHttp.postForm("sms/send-auth-code").add("mobile", "12").asResponse(String.class)).getCode());
    }

    @Test
    public void pageConverterReadsTheMallsBodyWithoutEnvelope() {
        UserSession.getInstance().setToken(passwordLogin());
        // The mall endpoint is authorised with the mall user's refresh token, which comes from the
        // app user's info, not with the app token.
        String mallToken = RxHttp.get("user/users/info").asData(User.class).blockingFirst().getJavaMallUser().getRefreshToken();
        // The buyer domain is the same server here, because AppTestBase points ApiUrls.buyerApiUrl
        // at it; with assembly disabled, the request goes without the parameters RxHttp's assembly
        // step would add.
        ShopServerListPageResp<CollectionGoods> page = RxHttp.get("members/collection/goods").setDomainToBuyerApiUrlIfAbsent().setAssemblyEnabled(false)
                .addHeader("Authorization", mallToken).add("page_no", 1).add("page_size", 2).asPage(CollectionGoods.class).blockingFirst();
        // With page_size 2, the page holds two of the three collected goods, while data_total
        // counts all three.
        assertEquals(2, page.getData().size());
        assertEquals(3, page.getData_total());
    }
}
