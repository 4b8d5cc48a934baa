/*
 * Checks the settings screen, about-us, setting a password, feedback and credits against the app's
 * server, reading login state through UserSession. logIn signs in on the mobile screen, takes the
 * main screen it opens and returns the token; RealNameVerifyTest and UserProfileTest reuse it.
 * Several tests change the session partway through, by logging out, logging in again or putting
 * back an older token. They then launch a fresh screen to see the new state. Server-side results
 * are read back with AccountLoginTest.server using the token.
 */
package com.elrizo.jiacommunity.ui.setting;

import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.logInByPassword;
import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.server;
import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.started;
import static com.elrizo.jiacommunity.ui.LaunchAndLoginTest.typeSmsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.ui.LaunchAndLoginTest;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.mycredits.MyCreditsActivity;
import com.elrizo.jiacommunity.ui.scanqr.ScanQRActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

import app.session.UserSession;

/** Settings (about us, logout, password), feedback and credits against the stand-in server. */
public class SettingsTest extends AppTestBase {

    /** Logs in on the mobile login screen (13800000001) and returns the token. */
    static String logIn(AppTestBase test) {
        // started(MainActivity.class) takes the main screen the login opens, so later
        // started-activity checks begin empty.
        LaunchAndLoginTest.logIn(test, true);
        started(MainActivity.class);
        // The token is returned so callers can query the server as this user, or, as the credits
        // test does, put it back after a newer login.
        return UserSession.getInstance().getToken();
    }

    @Test
    public void aboutUsShowsTheVersionAndLogoutClearsTheSession() {
        logIn(this);
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.binding.tvSettingLogOut.getVisibility());
        // Settings and about-us show the same version, v1.0, with different label text.
        assertEquals("版本号  v1.0", settings.binding.tvSettingVersionCode.getText().toString());
        settings.binding.rlSettingSetAboutUs.performClick();
        AboutUsActivity about = launch(AboutUsActivity.class, started(AboutUsActivity.class));
        assertEquals("当前版本：v1.0", about.binding.tvAboutUsVersion.getText().toString());

        // Logout must finish the screen and clear the token both in the session and in SPUtils
        // storage.
        settings.binding.tvSettingLogOut.performClick();
        assertTrue(settings.isFinishing());
        assertTrue(UserSession.getInstance().getToken().isEmpty());
        assertFalse(SPUtils.getInstance().contains("token"));
        // A fresh settings screen without a session hides logout, password and both special rows.
        SettingActivity after = launch(SettingActivity.class, new Intent());
        assertEquals(View.GONE, after.binding.tvSettingLogOut.getVisibility());
        assertEquals(View.GONE, after.binding.rlSettingSetPassword.getVisibility());
        assertEquals(View.GONE, after.binding.rlSettingDevelop.getVisibility());
        assertEquals(View.GONE, after.binding.rlSettingCheck.getVisibility());
    }

    @Test
    public void specialIdsShowTheDevelopAndScanRows() {
        logIn(this);
        SettingActivity inspector = launch(SettingActivity.class, new Intent());
        // The check row appears only after a wait, so its visibility depends on data loaded after
        // launch; for this user it opens the QR scanner.
        waitFor(() -> inspector.binding.rlSettingCheck.getVisibility() == View.VISIBLE);
        inspector.binding.rlSettingCheck.performClick();
        started(ScanQRActivity.class);

        // A password login as a second user replaces the session; that user gets the develop row
        // but not the check row.
        logInByPassword("13800000002", "abc12345", true);
        SettingActivity developer = launch(SettingActivity.class, new Intent());
        // A fixed settle is used because waitFor cannot tell a row that will stay GONE from one
        // that has not loaded.
        settle(500);
        assertEquals(View.VISIBLE, developer.binding.rlSettingDevelop.getVisibility());
        assertEquals(View.GONE, developer.binding.rlSettingCheck.getVisibility());
    }

    @Test
    public void signedInUserSetsAPasswordForTheMobileTheServerKnows() {
        logIn(this);
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        settings.binding.rlSettingSetPassword.performClick();
        SettingPasswordActivity pwd = launch(SettingPasswordActivity.class, started(SettingPasswordActivity.class));
        // The mobile number arrives asynchronously; once it is known, the field for entering a
        // mobile stays hidden.
        waitFor(() -> pwd.binding.tvSettingPwdLoginMobile.getText().length() > 0);
        assertEquals("13800000001", pwd.binding.tvSettingPwdLoginMobile.getText().toString());
        assertEquals(View.GONE, pwd.binding.llSettingPwdMobileEdit.getVisibility());

        // The SMS code is requested and typed for that same mobile through the screen's timer view
        // and code field.
        typeSmsCode(this, "13800000001", pwd.binding.timerViewSettingPwd, pwd.binding.etSettingPwdCode, true);
        pwd.binding.etSettingPwdNewPwd.setText("second22");
        pwd.binding.tvSettingPwdSubmit.performClick();
        waitFor(pwd::isFinishing);
        // Clearing the session and logging in with the new password shows the server stored it;
        // started confirms the main screen opened.
        UserSession.getInstance().clear();
        logInByPassword("13800000001", "second22", true);
        started(MainActivity.class);
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        String token = logIn(this);
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        feedback.binding.etFeedBack.setText("路灯");
        // The confirm button is not clickable for short text such as 路灯, two characters, and
        // becomes clickable for the full sentence.
        assertFalse(feedback.binding.tvFeedBackConfirm.isClickable());
        feedback.binding.etFeedBack.setText("小区东门路灯坏了，请尽快修理");
        assertTrue(feedback.binding.tvFeedBackConfirm.isClickable());
        feedback.binding.tvFeedBackConfirm.performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());

        // The server holds exactly one entry for this token, with the text as typed and its source
        // recorded as Android.
        JsonArray stored = server(this, "glb/feedback/list", token).getAsJsonArray("dataBody");
        assertEquals(1, stored.size());
        assertEquals("小区东门路灯坏了，请尽快修理", stored.get(0).getAsJsonObject().get("feedback").getAsString());
        assertEquals("Android", stored.get(0).getAsJsonObject().get("feedbackSource").getAsString());
    }

    @Test
    public void creditsShowThePointsOfTheFinishedTasks() {
        logIn(this);
        MyCreditsActivity credits = launch(MyCreditsActivity.class, new Intent());
        // The server returns six tasks; waiting on the adapter size means the list has loaded
        // before the points are read.
        waitFor(() -> credits.taskAdapter.getData().size() == 6);
        // the seed user has a nickname of its own (10), a community (20) and an aged person (20)
        assertEquals("50", credits.binding.tvPoint.getText().toString());
        settle(100);
        // Row texts are joined with | so a failing assertion prints the whole order; the first
        // task reads done, the second not.
        String rows = String.join("|", texts(credits.binding.rvUserTask));
        assertTrue(rows, rows.startsWith("已完成|修改昵称|设置一个自己的昵称，奖励10积分|去完成|上传头像"));
    }

    @Test
    public void creditsNeedALoginAndATokenNotReplacedByAnotherLogin() {
        // With no session the screen shows a login toast and loads no tasks.
        MyCreditsActivity anonymous = launch(MyCreditsActivity.class, new Intent());
        waitFor(() -> "请先登录".equals(toast()));
        assertTrue(anonymous.taskAdapter.getData().isEmpty());

        // Two logins give two tokens; putting the first back, after the second replaced it, makes
        // the server refuse it as logged in elsewhere.
        String first = logIn(this);
        logIn(this);
        UserSession.getInstance().setToken(first);
        MyCreditsActivity replaced = launch(MyCreditsActivity.class, new Intent());
        waitFor(() -> "您的账号已在其他设备登录，请重新登录".equals(toast()));
        // The dialog fragment tagged customDialogFrag being present shows the other-device dialog
        // was added, not just the toast.
        waitFor(() -> replaced.getSupportFragmentManager().findFragmentByTag("customDialogFrag") != null);
        assertTrue(replaced.taskAdapter.getData().isEmpty());
        assertNotNull(replaced.otherDeviceDialog.getDialog());
    }
}
