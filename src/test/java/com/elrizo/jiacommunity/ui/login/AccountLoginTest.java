/*
 * Covers the password login on LoginByAccountActivity, setting a password with an SMS code on
 * SettingPasswordActivity, and the WeChat-id path through PerfectInfoActivity, all against the app
 * server from AppTestBase. logInByPassword fills the form and taps login. started takes the next
 * started intent and checks its class without opening it. server reads the server's own answer for
 * a token, so a test can prove the stored token is one the server accepts. typeSmsCode from
 * LaunchAndLoginTest types a right or wrong code, depending on its last argument.
 */
package com.elrizo.jiacommunity.ui.login;

import static com.elrizo.jiacommunity.ui.LaunchAndLoginTest.typeSmsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.perfectinfo.PerfectInfoActivity;
import com.elrizo.jiacommunity.ui.setting.SettingPasswordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.Duration;

import app.session.UserSession;

/** Password login, setting a password with an SMS code, and binding a WeChat id on the profile screen. */
public class AccountLoginTest extends AppTestBase {

    /** Logs in on the password screen as a person would. */
    public static LoginByAccountActivity logInByPassword(String mobile, String password, boolean agree) {
        LoginByAccountActivity login = launch(LoginByAccountActivity.class, new Intent());
        login.binding.etLoginAccount.setText(mobile);
        login.binding.etLoginPassword.setText(password);
        login.binding.layoutThirdPartLogin.cbAgreement.setChecked(agree);
        login.binding.tvLogin.performClick();
        // Gives the request time to be answered; the loading dialog alone stays at least 500 ms.
        settle(600);
        return login;
    }

    /** The next screen the program started, checked but not opened. */
    public static Intent started(Class<?> expected) {
        // getNextStartedActivity consumes the intent, so each call checks the next start in turn.
        // A missing intent fails with the expected class name.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName(), intent != null
                && intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    /** What the stand-in server answers to a GET with the token, read past the program. */
    public static JsonObject server(AppTestBase test, String path, String token) {
        // The answer is parsed as a JSON object; the user's fields sit under "dataBody".
        return JsonParser.parseString(test.callServer("GET", path, token)).getAsJsonObject();
    }

    @Test
    public void rightPasswordOpensMainWithATokenTheServerKnows() {
        // 13800000002's password is abc12345.
        LoginByAccountActivity login = logInByPassword("13800000002", "abc12345", true);
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        String token = UserSession.getInstance().getToken();
        assertEquals(token, SPUtils.getInstance().getString("token"));
        assertEquals("13800000002", server(this, "user/users/info", token)
                .getAsJsonObject("dataBody").get("mobile").getAsString());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() {
        // One extra digit turns the password wrong.
        LoginByAccountActivity login = logInByPassword("13800000002", "abc123456", true);
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
        // the loading dialog stays at least 500 ms (the looper's clock) before the refusal closes it
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return login.loadingDialog == null;
        });
    }

    @Test
    public void screenRefusesMissingAgreementAndBadMobileBeforeAsking() {
        // The missing agreement is refused first. "2380000000" has ten digits and starts with 2,
        // so it is refused as a mobile number before any request, and no token is stored.
        logInByPassword("13800000002", "abc12345", false);
        assertEquals("请先阅读并勾选同意《用户协议》及《隐私政策》", toast());
        logInByPassword("2380000000", "abc12345", true);
        assertEquals("请输入正确的手机号", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void forgottenPasswordIsSetWithTheSmsCode() {
        LoginByAccountActivity login = launch(LoginByAccountActivity.class, new Intent());
        login.binding.tvLoginSettingPassword.performClick();
        // The started intent is launched as is, so its extras reach the screen.
        SettingPasswordActivity setting = launch(SettingPasswordActivity.class, started(SettingPasswordActivity.class));
        assertEquals(View.VISIBLE, setting.binding.llSettingPwdMobileEdit.getVisibility());
        setting.binding.etSettingPwdMobile.setText("13800000001");
        typeSmsCode(this, "13800000001", setting.binding.timerViewSettingPwd, setting.binding.etSettingPwdCode, true);
        setting.binding.etSettingPwdNewPwd.setText("newpass9");
        setting.binding.tvSettingPwdSubmit.performClick();
        waitFor(setting::isFinishing);
        assertEquals("密码设置成功", toast());

        // After the change, the old password 123456 no longer opens anything.
        logInByPassword("13800000001", "123456", true);
        assertNull(shadowOf(app()).getNextStartedActivity());
        logInByPassword("13800000001", "newpass9", true);
        started(MainActivity.class);
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAsItWas() {
        SettingPasswordActivity setting = launch(SettingPasswordActivity.class, new Intent());
        setting.binding.etSettingPwdMobile.setText("13800000001");
        typeSmsCode(this, "13800000001", setting.binding.timerViewSettingPwd, setting.binding.etSettingPwdCode, false);
        setting.binding.etSettingPwdNewPwd.setText("newpass9");
        setting.binding.tvSettingPwdSubmit.performClick();
        settle(500);
        assertEquals("验证码错误或已失效", toast());
        assertFalse(setting.isFinishing());
        // The failed change left 123456 working.
        logInByPassword("13800000001", "123456", true);
        started(MainActivity.class);
    }

    @Test
    public void unboundWeChatIdIsBoundOnThePerfectInfoScreen() {
        LoginByAccountActivity login = launch(LoginByAccountActivity.class, new Intent());
        // An unbound id opens PerfectInfoActivity carrying that id as openId.
        login.loginByWeChat("wx-union-7");
        settle(500);
        PerfectInfoActivity info = launch(PerfectInfoActivity.class, started(PerfectInfoActivity.class));
        assertEquals("wx-union-7", info.openId);

        info.binding.etPerfectInfoMobile.setText("13800000001");
        typeSmsCode(this, "13800000001", info.binding.timerViewPerfectInfo, info.binding.etPerfectInfoCode, true);
        // Submitting is refused until the agreement box is checked.
        info.binding.tvPerfectInfoSubmit.performClick();
        settle(300);
        assertEquals("请先阅读并勾选同意《用户协议》及《隐私政策》", toast());
        info.binding.cbPerfectInfoAgreement.setChecked(true);
        info.binding.tvPerfectInfoSubmit.performClick();
        settle(500);
        started(MainActivity.class);
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());

        // the server now knows the WeChat id: the next WeChat login goes straight in
        UserSession.getInstance().clear();
        LoginByAccountActivity again = launch(LoginByAccountActivity.class, new Intent());
        again.loginByWeChat("wx-union-7");
        settle(500);
        started(MainActivity.class);
        assertEquals("13800000001", server(this, "user/users/info", UserSession.getInstance().getToken())
                .getAsJsonObject("dataBody").get("mobile").getAsString());
    }
}
