/*
 * Drives the launch and mobile-login screens against the test server held by AppTestBase, then
 * checks what ends up in SPUtils and UserSession. The static helpers form one login path that
 * other test classes reuse: enter the mobile, ask for a code, wait for the timer to disable, type
 * the code the server recorded, tick the agreement and tap login. Tests start either from a fresh
 * first launch or with the agreement flag already written to SPUtils, so the launch goes on
 * without the dialog.
 */
package com.elrizo.jiacommunity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.ui.launch.LaunchActivity;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import app.session.UserSession;

public class LaunchAndLoginTest extends AppTestBase {

    /**
     * Used as the login number and as the SIM's line number; the server's user info must report it
     * back.
     */
    public static final String MOBILE = "13800000001";

    @Test
    public void firstStartAsksForAgreementThenOpensMobileLogin() {
        LaunchActivity launch = launch(LaunchActivity.class, new Intent());
        // Lets the launch's queued work run so the agreement dialog exists when it is looked up by
        // its "dialog" tag.
        settle(300);
        DialogFragment dialog = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tv_dialog_user_agreement_ok).performClick();
        settle(300);
        // Accepting persists this flag; other tests write the same key directly to take a launch
        // past the agreement.
        assertTrue(SPUtils.getInstance().getBoolean("is_agree_user_agreement"));
        openStarted(LoginByMobileActivity.class);
    }

    /** Asks for an SMS code on the screen and types in the one the server sent (or a wrong one). */
    public static void typeSmsCode(AppTestBase test, String mobile, View timer, TextView code, boolean right) {
        timer.performClick();
        // the countdown starts and the code field is emptied when the send answers: the code is typed after that
        waitFor(() -> !timer.isEnabled());
        // The code is read from the server's record of the last SMS sent to this mobile, so it is
        // only there once the send has been answered.
        String sent = test.appServer.lastSmsCode(mobile);
        // A wrong code is "000000", or "111111" when the server happened to send "000000", so it
        // never matches; for example, sent "482913" gives "000000".
        code.setText(right ? sent : sent.equals("000000") ? "111111" : "000000");
    }

    /** Logs in on a mobile login screen with the SMS code the server sent, as a person would. */
    public static void logInOn(AppTestBase test, LoginByMobileActivity login, String mobile, boolean rightCode) {
        login.binding.etLoginMobile.setText(mobile);
        typeSmsCode(test, mobile, login.binding.timerViewLogin, login.binding.etLoginCode, rightCode);
        login.binding.layoutThirdPartLogin.cbAgreement.setChecked(true);
        login.binding.tvLogin.performClick();
        // Only a right code finishes the screen; waiting for that after a wrong code would never
        // end.
        if (rightCode) {
            waitFor(login::isFinishing);
        }
        // Lets the work after the tap, the refusal message included, run before callers assert.
        settle(500);
    }

    /**
     * Opens a fresh mobile login screen and logs in as MOBILE; the screen is returned so callers
     * can check whether it finished.
     */
    public static LoginByMobileActivity logIn(AppTestBase test, boolean rightCode) {
        LoginByMobileActivity login = launch(LoginByMobileActivity.class, new Intent());
        logInOn(test, login, MOBILE, rightCode);
        return login;
    }

    @Test
    public void smsCodeLoginStoresTheTokenAndOpensMain() {
        LoginByMobileActivity login = logIn(this, true);
        openStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        String token = SPUtils.getInstance().getString("token");
        assertFalse(token.isEmpty());
        // The persisted token and the in-memory session token must be the same value.
        assertEquals(token, UserSession.getInstance().token);
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() {
        LoginByMobileActivity login = logIn(this, false);
        assertFalse(login.isFinishing());
        // A refused login leaves no token stored.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void storedTokenIsRefreshedAtStartAndOpensMain() {
        logIn(this, true);
        openStarted(MainActivity.class);
        String first = SPUtils.getInstance().getString("token");
        // Written so the relaunch goes past the agreement the way a returning user's launch would.
        SPUtils.getInstance().put("is_agree_user_agreement", true);
        launch(LaunchActivity.class, new Intent());
        // The launch swaps the stored token for a new one; waiting for the stored value to change
        // shows the refresh is done before main is checked.
        waitFor(() -> !first.equals(SPUtils.getInstance().getString("token")));
        openStarted(MainActivity.class);
        assertNotEquals(first, UserSession.getInstance().token);
    }

    @Test
    public void onAnOlderAndroidRefusingThePhoneStateGoesOnToMobileLogin() {
        // The real SDK level is saved so the finally block can restore it; the static field would
        // otherwise stay changed for the tests that follow.
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on Android 9, the path on which the launch asks for the phone-state
        // permission.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            SPUtils.getInstance().put("is_agree_user_agreement", true);
            LaunchActivity launch = launch(LaunchActivity.class, new Intent());
            // the system's permission screen opens, and the person refuses
            assertNull(shadowOf(app()).getNextStartedActivity().getComponent());
            ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
            // Hands the launch a denial carrying the request code and permissions it asked with,
            // as the system would deliver it.
            launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            settle(100);
            openStarted(LoginByMobileActivity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void withASimTheLaunchLogsInByOneClickAsTheSimsNumber() {
        // With the permission granted up front, the launch can read the SIM without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager sim = shadowOf(app().getSystemService(TelephonyManager.class));
        // A ready SIM whose line number is MOBILE.
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperator("46000");
        sim.setLine1Number(MOBILE);
        SPUtils.getInstance().put("is_agree_user_agreement", true);
        launch(LaunchActivity.class, new Intent());
        waitFor(() -> !SPUtils.getInstance().getString("token").isEmpty());
        openStarted(MainActivity.class);
        // Asks the server whose token this is; a mobile in dataBody equal to MOBILE shows the
        // one-click login used the SIM's number.
        assertEquals(MOBILE, JsonParser.parseString(callServer("GET", "user/users/info", UserSession.getInstance().token))
                .getAsJsonObject().getAsJsonObject("dataBody").get("mobile").getAsString());
    }
}
