/*
 * Checks two paths that end a session and empty both UserSession and the SPUtils store. One is
 * LaunchActivity meeting a token the server refuses; the other is FeedbackActivity receiving the
 * server's signed-in-elsewhere answer. Each test seeds SPUtils as an earlier run of the app would
 * leave it, then lets the screens make real requests and follows the screens they open.
 * assertCleared defines the cleared state both paths must reach.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.launch.LaunchActivity;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.setting.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import rxhttp.wrapper.param.RxHttp;

/** Where the screens end a session: a refused token at launch, and a login on another device. */
public class SessionEndTest extends AppTestBase {

    /**
     * Each call logs the same user in again, and the server issues a new token that replaces the
     * one before.
     */
    static String passwordLogin() {
        return RxHttp.postJson("login/password-login").add("loginSource", "Android").add("mobile", "13800000001").add("password", "123456")
                .asData(TokenRes.class).blockingFirst().getToken();
    }

    static void assertCleared() {
        // Blankj's SPUtils returns "" and -1 for absent keys, so these checks hold whether the
        // values were removed or reset.
        assertEquals("", UserSession.getInstance().getToken());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("tokenHead"));
        assertEquals(-1, SPUtils.getInstance().getInt("user_id"));
    }

    @Test
    public void refusedTokenAtLaunchClearsTheSessionAndOpensLogin() {
        SPUtils.getInstance().put("is_agree_user_agreement", true);
        // A token the server never issued, so the launch's check of the stored session is refused.
        SPUtils.getInstance().put("token", "no-such-token");
        SPUtils.getInstance().put("tokenHead", "Bearer");
        SPUtils.getInstance().put("user_id", 1);
        LaunchActivity launch = launch(LaunchActivity.class, new Intent());
        // LaunchActivity finishes itself after the refusal; waitFor idles the main looper until
        // then.
        waitFor(launch::isFinishing);
        assertCleared();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginByMobileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void codeSignedInElsewhereAsksToLogInAgainAndOkClearsTheSession() {
        // The first token is stored in both SPUtils and UserSession, as after an ordinary login.
        String first = passwordLogin();
        SPUtils.getInstance().put("token", first);
        SPUtils.getInstance().put("user_id", 1);
        UserSession.getInstance().setToken(first);
        passwordLogin(); // the same user on another device: the first token is replaced
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        feedback.binding.etFeedBack.setText("小区路灯不亮");
        feedback.binding.tvFeedBackConfirm.performClick();
        // The feedback request is answered with the signed-in-elsewhere code, which sets this flag
        // when the dialog is shown.
        waitFor(() -> feedback.isOtherDeviceLoginShown);
        // Lets the dialog fragment be added, so that it can be found by its tag.
        settle(100);
        DialogFragment dialog = (DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("customDialogFrag");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("当前账号已在其他设备登录"));
        // OK clears the session and opens the login for a result.
        dialog.getDialog().findViewById(R.id.tv_ok_fragment_dialog_custom).performClick();
        settle(100);
        assertCleared();
        ShadowActivity.IntentForResult login = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(LoginByMobileActivity.class.getName(), login.intent.getComponent().getClassName());
        // 999 is the request code of this login, and a successful result for it finishes the
        // feedback screen.
        assertEquals(999, login.requestCode);
        shadowOf(feedback).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(feedback.isFinishing());
    }
}
