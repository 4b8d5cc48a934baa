/*
 * Opens four kinds of web screen against the test server and takes Robolectric's ShadowWebView of
 * each. The tests call the JsBridge registered as "fccsApp" directly, as a page would, and read
 * the bridge's reply as the last JavaScript the view evaluated. The login state is varied by
 * logging in, by clearing the session or by logging in again elsewhere. Shared helpers open each
 * screen with a page under appServer.baseUrl() and check two things: that a link followed to
 * OTHER_SITE gets no user key, and that a video file input is answered.
 */
package com.elrizo.jiacommunity.ui.floor;

import static com.elrizo.jiacommunity.ui.register.RegisterTest.logIn;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.server;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.shown;
import static com.elrizo.jiacommunity.ui.register.RegisterTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.model.JavaMallUser;
import com.elrizo.jiacommunity.ui.web.AppWebActivity;
import com.elrizo.jiacommunity.ui.web.DevWebActivity;
import com.elrizo.jiacommunity.ui.web.DevWebOriActivity;
import com.elrizo.jiacommunity.ui.web.ShopWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.JsBridge;
import app.session.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The web screens: the page they load, and what they hand the page through the JS bridge (fccsApp → resRecall). */
public class WebBridgeTest extends AppTestBase {

    /**
     * Depth-first search for the first WebView in a view tree, or null if there is none; the dev
     * screen's x5WebView holds its WebView inside it (its getView() is cast to WebView below).
     */
    static ShadowWebView web(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view);
        }
        // The instanceof test in the loop condition means a plain view is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ShadowWebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The bridge replies by evaluating a resRecall call, so the last evaluated script is the
     * reply; null means nothing has been evaluated.
     */
    static String answer(ShadowWebView page) {
        return page.getLastEvaluatedJavascript();
    }

    /**
     * An address outside the test server, used to check that the bridge stops answering once a
     * page has left it.
     */
    static final String OTHER_SITE = "https://other.example/page";

    /** A page's file input that accepts the given type. */
    static WebChromeClient.FileChooserParams accepting(String type) {
        // Only the mode and the accepted type carry values; the other members return null or
        // false.
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /** Opens a video file input on the page, with the permissions granted, and tells whether the page got an answer. */
    static boolean videoInputAnswered(WebView view) {
        // Granted up front so the check covers the chooser itself rather than a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AtomicBoolean answered = new AtomicBoolean();
        // The callback records any answer; the input counts as answered only if the callback is
        // called within the settle.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, (Uri[] uris) -> answered.set(true), accepting("video/*"));
        settle(100);
        return answered.get();
    }

    /** After a link to another site, the page asks the bridge for the user key and gets no answer. */
    static void assertOtherSiteGetsNoUserKey(ShadowWebView page) {
        // First makes sure the view really went to the other site.
        assertEquals(OTHER_SITE, page.getLastLoadedUrl());
        ((JsBridge) page.getJavascriptInterface("fccsApp")).getUserKey("");
        settle(500);
        // No script at all is evaluated for the other site's request.
        assertNull(answer(page));
    }

    AppWebActivity openApp() {
        Intent intent = new Intent().putExtra("url", appServer.baseUrl() + "h5/app/1").putExtra("title", "社区服务");
        return launch(AppWebActivity.class, intent);
    }

    @Test
    public void appPageIsHandedTheUsersCommunityAndElderly() {
        logIn(this);
        AppWebActivity screen = openApp();
        ShadowWebView page = shadowOf(screen.binding.webView);
        assertEquals(appServer.baseUrl() + "h5/app/1", page.getLastLoadedUrl());
        assertTrue(shown(screen).contains("社区服务"));
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("fccsApp");
        bridge.getUserCommunityInfo("");
        // The reply arrives after a server call, so the test polls for it.
        waitFor(() -> answer(page) != null);
        assertEquals("javascript:resRecall({\"userId\":1,\"mobile\":\"13800000001\",\"floor\":\"祥和家园\",\"floorId\":117})", answer(page));
        bridge.getUserElderly("");
        waitFor(() -> answer(page).contains("王秀英"));
        assertTrue(answer(page), answer(page).contains("\"agedName\":\"王秀英\",\"agedRole\":\"母亲\""));
        // The title arrives as JSON with a title field.
        bridge.setPageTitle("{\"title\":\"报事报修\"}");
        assertTrue(shown(screen).contains("报事报修"));
        bridge.closePage("");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notLoggedInThePageGetsNothingAndSignedInElsewhereItGetsFailure() {
        AppWebActivity guest = openApp();
        ShadowWebView guestPage = shadowOf(guest.binding.webView);
        ((JsBridge) guestPage.getJavascriptInterface("fccsApp")).getUserCommunityInfo("");
        settle(300);
        // Without a login the bridge evaluates nothing at all.
        assertNull(answer(guestPage));

        logIn(this);
        String mobile = "13800000001";
        // Logging in again through the server API replaces this device's login, so the bridge's
        // next server call is refused.
        server(this, "POST", "sms/send-auth-code?mobile=" + mobile); // the same user logs in on another device
        server(this, "POST", "login/mobile-code-login?mobile=" + mobile + "&smsCode=" + appServer.lastSmsCode(mobile));
        AppWebActivity screen = openApp();
        ShadowWebView page = shadowOf(screen.binding.webView);
        ((JsBridge) page.getJavascriptInterface("fccsApp")).getUserCommunityInfo("");
        waitFor(() -> answer(page) != null);
        // The refused call is answered with the string "failure", and the screen then warns and
        // offers a dialog.
        assertEquals("javascript:resRecall(\"failure\")", answer(page));
        assertEquals("您的账号已在其他设备登录，请重新登录", toast());
        settle(100);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("customDialogFrag");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("当前账号已在其他设备登录"));
    }

    @Test
    public void devPageLoadsTheTypedAddressAndHandsItTheUserKey() {
        logIn(this);
        DevWebActivity screen = launch(DevWebActivity.class, new Intent());
        ShadowWebView page = web(screen.binding.x5WebView);
        screen.binding.etDevWeb.setText("");
        tapText(screen.getWindow().getDecorView(), "加载");
        // An empty address is refused with a toast instead of being loaded.
        assertEquals("请输入 url", toast());
        screen.binding.etDevWeb.setText(appServer.baseUrl() + "h5/app/2");
        tapText(screen.getWindow().getDecorView(), "加载");
        assertEquals(appServer.baseUrl() + "h5/app/2", page.getLastLoadedUrl());
        ((JsBridge) page.getJavascriptInterface("fccsApp")).getUserKey("");
        waitFor(() -> answer(page) != null);
        // The key is "uk" followed by 8 hex digits, sent together with the mobile.
        assertTrue(answer(page), answer(page).matches("javascript:resRecall\\(\\{\"mobile\":\"13800000001\",\"userKey\":\"uk[0-9a-f]{8}\"}\\)"));
        // without a login the server refuses, and the page gets an empty answer
        UserSession.getInstance().clear();
        ((JsBridge) page.getJavascriptInterface("fccsApp")).getUserKey("");
        // Once the session is cleared, the server refuses, and the reply is a resRecall call with
        // no argument.
        waitFor(() -> "javascript:resRecall()".equals(answer(page)));
    }

    @Test
    public void shopPageRefreshesAnOldMallLoginBeforeLoading() throws IOException {
        logIn(this);
        UserSession session = UserSession.getInstance();
        JavaMallUser user = new JavaMallUser();
        user.setRefreshToken("old");
        session.setUser(user);
        // A login time 21 minutes back, which this test expects to trigger a refresh of the "old"
        // token before the page loads.
        session.loginTime = System.currentTimeMillis() - 21 * 60 * 1000;
        Intent intent = new Intent().putExtra("url", appServer.baseUrl() + "h5/app/3").putExtra("title", "社区商城");
        ShopWebActivity screen = launch(ShopWebActivity.class, intent);
        ShadowWebView page = shadowOf(screen.shopFragment.getWebView());
        // The page loads only after the refresh answers.
        waitFor(() -> page.getLastLoadedUrl() != null);
        assertEquals(appServer.baseUrl() + "h5/app/3", page.getLastLoadedUrl());
        // the mall knows the user by the refreshed token
        Request goods = new Request.Builder().url(appServer.baseUrl() + "members/collection/goods")
                .header("Authorization", session.getUser().getRefreshToken()).build();
        // Calls the mall endpoint directly with the session's refresh token; getting the goods
        // list back shows the server accepts the refreshed token.
        try (Response response = new OkHttpClient().newCall(goods).execute()) {
            assertTrue(response.body().string().contains("家用多功能电饭煲"));
        }
    }

    @Test
    public void appPageFollowedToAnotherSiteGetsNoAnswer() {
        logIn(this);
        AppWebActivity screen = openApp();
        ShadowWebView page = shadowOf(screen.binding.webView);
        // Calls the client's shouldOverrideUrlLoading as a tapped link would; the helper then
        // expects the view to have loaded that address itself.
        page.getWebViewClient().shouldOverrideUrlLoading(screen.binding.webView, OTHER_SITE);
        assertOtherSiteGetsNoUserKey(page);
    }

    @Test
    public void appPageVideoInputIsAnswered() {
        assertTrue(videoInputAnswered(openApp().binding.webView));
    }

    DevWebActivity openDev() {
        logIn(this);
        DevWebActivity screen = launch(DevWebActivity.class, new Intent());
        screen.binding.etDevWeb.setText(appServer.baseUrl() + "h5/app/2");
        tapText(screen.getWindow().getDecorView(), "加载");
        return screen;
    }

    @Test
    public void devPageFollowedToAnotherSiteGetsNoUserKey() {
        DevWebActivity screen = openDev();
        ShadowWebView page = web(screen.binding.x5WebView);
        screen.binding.x5WebView.getWebViewClient().shouldOverrideUrlLoading(screen.binding.x5WebView, OTHER_SITE);
        assertOtherSiteGetsNoUserKey(page);
    }

    @Test
    public void devPageVideoInputIsAnswered() {
        // The x5 view's inner WebView is what carries the chrome client.
        assertTrue(videoInputAnswered((WebView) openDev().binding.x5WebView.getView()));
    }

    DevWebOriActivity openDevOri() {
        logIn(this);
        DevWebOriActivity screen = launch(DevWebOriActivity.class, new Intent());
        screen.binding.etDevWeb.setText(appServer.baseUrl() + "h5/app/2");
        tapText(screen.getWindow().getDecorView(), "加载");
        return screen;
    }

    @Test
    public void devOriPageGetsThePhoneAsText() {
        ShadowWebView page = shadowOf(openDevOri().binding.webView);
        ((JsBridge) page.getJavascriptInterface("fccsApp")).getPhone("");
        waitFor(() -> answer(page) != null);
        assertEquals("javascript:resRecall(\"13800000001\")", answer(page));
    }

    @Test
    public void devOriPageFollowedToAnotherSiteGetsNoUserKey() {
        DevWebOriActivity screen = openDevOri();
        ShadowWebView page = shadowOf(screen.binding.webView);
        page.getWebViewClient().shouldOverrideUrlLoading(screen.binding.webView, OTHER_SITE);
        assertOtherSiteGetsNoUserKey(page);
    }

    @Test
    public void devOriPageVideoInputIsAnswered() {
        assertTrue(videoInputAnswered(openDevOri().binding.webView));
    }

    ShopWebActivity openShop() {
        logIn(this);
        Intent intent = new Intent().putExtra("url", appServer.baseUrl() + "h5/app/3").putExtra("title", "社区商城");
        ShopWebActivity screen = launch(ShopWebActivity.class, intent);
        waitFor(() -> shadowOf(screen.shopFragment.getWebView()).getLastLoadedUrl() != null);
        return screen;
    }

    @Test
    public void shopPageFollowedToAnotherSiteGetsNoUserKey() {
        WebView view = openShop().shopFragment.getWebView();
        ShadowWebView page = shadowOf(view);
        page.getWebViewClient().shouldOverrideUrlLoading(view, OTHER_SITE);
        assertOtherSiteGetsNoUserKey(page);
    }

    @Test
    public void anotherSiteInTheShopGetsNoMallTokens() {
        WebView view = openShop().shopFragment.getWebView();
        // A mall user is put in the session so that there are tokens that could be handed out.
        UserSession.getInstance().setUser(new JavaMallUser());
        shadowOf(view).getWebViewClient().onPageFinished(view, OTHER_SITE);
        // Finishing a page on another site must evaluate nothing, so no mall tokens reach it.
        assertNull(answer(shadowOf(view)));
    }

    @Test
    public void shopPageVideoInputIsAnswered() {
        assertTrue(videoInputAnswered(openShop().shopFragment.getWebView()));
    }

    @Test
    public void appPageSetsItsTitleFromTheBridgeThread() throws Exception {
        AppWebActivity screen = openApp();
        JsBridge bridge = (JsBridge) shadowOf(screen.binding.webView).getJavascriptInterface("fccsApp");
        // Calls the bridge off the main thread, as a WebView's bridge thread would.
        Thread javaBridge = new Thread(() -> bridge.setPageTitle("{\"title\":\"报事报修\"}"));
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // An exception on that thread would not fail the test by itself, so it is captured and
        // asserted null.
        javaBridge.setUncaughtExceptionHandler((thread, e) -> thrown.set(e));
        javaBridge.start();
        javaBridge.join();
        // Lets the title change posted to the main thread run before the title is checked.
        settle(100);
        assertNull(thrown.get());
        assertTrue(shown(screen).contains("报事报修"));
    }
}
