/*
 * Drives BaseActivity's login chain for function apps, with AboutUsActivity as host, and
 * MainActivity's message tab. Each test builds a FunctionApp with app() and calls openApp. It then
 * checks with expect() which screen started and under which request code, and answers it with
 * receiveResult so the host takes its next step. The steps are login, real-name check and
 * community choice, and after them the app's own screen. The codes mark the step: 900 and 901 are
 * the login for the two native apps, and 902, 903 and 904 are the login, real name and community
 * for web and shop apps.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;
import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyActivity;
import com.elrizo.jiacommunity.ui.setting.AboutUsActivity;
import com.elrizo.jiacommunity.ui.web.AppWebActivity;
import com.elrizo.jiacommunity.ui.web.ShopWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.UserSession;

/** The login chain of BaseActivity.onActivityResult (900 to 904) and of MainActivity's message tab (301). */
public class LoginChainTest extends AppTestBase {

    /**
     * The mobile that logInAndReturn types in; the server keeps the last SMS code sent to it.
     */
    static final String MOBILE = "13800000001";
    /**
     * The H5 address given to web apps; the final screen must receive it as its "url" extra.
     */
    static final String URL = "https://h5.service.example/repair";

    /**
     * A null nativeCode makes a web app with URL, and any other code gives no H5 address. Each
     * flag is 1 for yes and 0 for no, so app(null, 1, 0, 1, 1) needs a login and a community and
     * opens in the shop page.
     */
    static FunctionApp app(String nativeCode, int needLogin, int needRealName, int needFloor, int javaShop) {
        FunctionApp app = new FunctionApp();
        app.setAppName("报事报修");
        app.setNativeAppCode(nativeCode);
        app.setH5Url(nativeCode == null ? URL : null);
        app.setNeedLogin(needLogin);
        app.setNeedNealName(needRealName);
        app.setNeedFloor(needFloor);
        app.setJavaShop(javaShop);
        return app;
    }

    /** The next screen the host started, checked with its request code (-1: not for a result). */
    static Intent expect(Activity host, Class<?> screen, int requestCode) {
        // getNextStartedActivity takes intents from the application's queue, so each call sees the
        // next start, and null means nothing new was started.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Activity.startActivity goes through startActivityForResult with -1, so -1 matches a
        // screen started without asking for a result.
        assertEquals(requestCode, shadowOf(host).getNextStartedActivityForResult().requestCode);
        return next;
    }

    /** Logs in on the login screen the host opened, as a person would, and hands its result back. */
    void logInAndReturn(Activity host, Intent loginIntent) {
        // The login screen is built with the host's own intent, as the system would open it.
        LoginByMobileActivity login = Robolectric.buildActivity(LoginByMobileActivity.class, loginIntent).setup().get();
        login.binding.etLoginMobile.setText(MOBILE);
        // The timer view asks the server for an SMS code, and waitFor idles the main looper until
        // the server has recorded one.
        login.binding.timerViewLogin.performClick();
        waitFor(() -> appServer.lastSmsCode(MOBILE) != null);
        login.binding.etLoginCode.setText(appServer.lastSmsCode(MOBILE));
        login.binding.layoutThirdPartLogin.cbAgreement.setChecked(true);
        login.binding.tvLogin.performClick();
        // The login screen finishes once the login succeeds; its result code is then handed to the
        // host as the system would deliver it.
        waitFor(login::isFinishing);
        shadowOf(host).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
    }

    @Test
    public void nativeAppsBehindLoginOpenAfterTheLoginOnly() {
        AboutUsActivity host = launch(AboutUsActivity.class, new Intent());
        // A native app with every flag at 0 still asks for a login first.
        host.openApp(app("nativeApp_4", 0, 0, 0, 0));
        Intent login = expect(host, LoginByMobileActivity.class, 900);
        assertTrue(login.getBooleanExtra("toast_login", false));
        // A cancelled login ends the chain: no screen opens after it.
        shadowOf(host).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        host.openApp(app("nativeApp_5", 0, 0, 0, 0));
        // nativeApp_5 logs in under 901, and afterwards the real-name screen opens without a
        // request for a result.
        shadowOf(host).receiveResult(expect(host, LoginByMobileActivity.class, 901), Activity.RESULT_OK, null);
        expect(host, RealNameVerifyActivity.class, -1);
        host.openApp(app("nativeApp_4", 0, 0, 0, 0));
        // After a successful login under 900, nativeApp_4 opens FloorMyActivity.
        shadowOf(host).receiveResult(expect(host, LoginByMobileActivity.class, 900), Activity.RESULT_OK, null);
        expect(host, FloorMyActivity.class, -1);
    }

    @Test
    public void webAppNeedingLoginRealNameAndCommunityOpensAfterEachStep() {
        AboutUsActivity host = launch(AboutUsActivity.class, new Intent());
        host.openApp(app(null, 1, 1, 1, 0));
        shadowOf(host).receiveResult(expect(host, LoginByMobileActivity.class, 902), Activity.RESULT_OK, null);
        Intent realName = expect(host, RealNameVerifyActivity.class, 903);
        assertTrue(realName.getBooleanExtra("need_real_name_verify_mode", false));
        // The cancelled real-name step opens nothing, yet the same intent answered OK continues
        // the chain, so the host has kept the pending app.
        shadowOf(host).receiveResult(realName, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(host).receiveResult(realName, Activity.RESULT_OK, null);
        // The community choice is the last step; when it answers OK, the web page opens.
        shadowOf(host).receiveResult(expect(host, FloorAddActivity.class, 904), Activity.RESULT_OK, null);
        Intent web = expect(host, AppWebActivity.class, -1);
        assertEquals(URL, web.getStringExtra("url"));
        assertEquals("报事报修", web.getStringExtra("title"));
    }

    @Test
    public void shopAppNeedingOnlyLoginOpensTheShopPageAfterIt() {
        AboutUsActivity host = launch(AboutUsActivity.class, new Intent());
        host.openApp(app(null, 1, 0, 1, 1));
        // The community is set after openApp but before the login returns, and the chain then
        // skips the community screen, so that check is made when the chain resumes.
        UserSession.getInstance().setFloorId(1); // the user has a community already
        shadowOf(host).receiveResult(expect(host, LoginByMobileActivity.class, 902), Activity.RESULT_OK, null);
        assertEquals(URL, expect(host, ShopWebActivity.class, -1).getStringExtra("url"));
    }

    @Test
    public void webAppNeedingACommunityButNoLoginAsksForTheCommunityFirst() {
        AboutUsActivity host = launch(AboutUsActivity.class, new Intent());
        // With no login needed, the community screen is the first step.
        host.openApp(app(null, 0, 0, 1, 0));
        shadowOf(host).receiveResult(expect(host, FloorAddActivity.class, 904), Activity.RESULT_OK, null);
        assertEquals(URL, expect(host, AppWebActivity.class, -1).getStringExtra("url"));
    }

    @Test
    public void shopAppOpensAfterTheLoginInAScreenTheSystemRebuiltMeanwhile() {
        ActivityController<AboutUsActivity> first = Robolectric.buildActivity(AboutUsActivity.class).setup();
        first.get().openApp(app(null, 1, 0, 0, 1));
        Intent login = expect(first.get(), LoginByMobileActivity.class, 902);
        // the system drops the screen under the login, keeping its state as a parcel, and builds it again
        Bundle saved = new Bundle();
        // The Bundle goes through a Parcel and back, so the saved FunctionApp is rebuilt from its
        // parcel form. The class loader lets the restored Bundle find FunctionApp.
        first.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(FunctionApp.class.getClassLoader());
        // A new host, not the first one, receives the login result, so the pending app must come
        // from the restored state.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup(restored).get();
        shadowOf(host).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(URL, expect(host, ShopWebActivity.class, -1).getStringExtra("url"));
    }

    @Test
    public void messageTabAsksForLoginAndIsSelectedAfterIt() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Runs MainActivity's start-up for 300 ms; clearing the started screens afterwards leaves
        // expect to see only the login.
        settle(300);
        shadowOf(app()).clearNextStartedActivities();
        main.binding.bottomNavView.setSelectedItemId(R.id.menu_message);
        Intent login = expect(main, LoginByMobileActivity.class, 301);
        // The tab stays on home while the login is open.
        assertEquals(R.id.menu_home, main.binding.bottomNavView.getSelectedItemId());
        logInAndReturn(main, login);
        assertEquals(R.id.menu_message, main.binding.bottomNavView.getSelectedItemId());
        screen.destroy(); // its tabs leave the bus
    }
}
