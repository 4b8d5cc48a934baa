package app.image;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import app.config.ErrorCallback;
import app.session.UserSession;
import com.blankj.utilcode.util.BusUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Starts a login from any screen. Where the launch check stored "can_quick_login", the carrier's
 * one-click login runs: its token is exchanged for a session and the callback runs. Otherwise, or
 * when one-click login fails, the mobile login screen opens for a result under the request code, and
 * the caller's onActivityResult carries on after RESULT_OK. toastLogin: the login screen returns to
 * the caller instead of opening the main screen.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public interface LoginCallback {
        void onLoginSucceeded();
    }

    public void startQuickLogin(Activity activity, int requestCode, boolean toastLogin, LoginCallback callback) {
        if (!SPUtils.getInstance().getBoolean("can_quick_login")) {
            openMobileLogin(activity, requestCode, toastLogin);
            return;
        }
        AuthnHelper.getInstance(activity).loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", (code, json) -> {
            String token = json.optString("token");
            if (TextUtils.isEmpty(token)) {
                openMobileLogin(activity, requestCode, toastLogin);
                return;
            }
            RxHttp.postJson("login/one-key-login")
                    .add("loginSource", "Android")
                    .add("remark", LoginByMobileActivity.getDeviceRemark())
                    .add("token", token)
                    .asData(TokenRes.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        SPUtils.getInstance().put("token", res.getToken());
                        SPUtils.getInstance().put("tokenHead", res.getTokenHead());
                        UserSession.getInstance().setToken(res.getToken());
                        UserSession.getInstance().setTokenHead(res.getTokenHead());
                        if (toastLogin) {
                            BusUtils.post("login_status_change");
                        }
                        callback.onLoginSucceeded();
                    }, (ErrorCallback) error -> openMobileLogin(activity, requestCode, toastLogin));
        }, 8000);
    }

    private void openMobileLogin(Activity activity, int requestCode, boolean toastLogin) {
        Intent intent = new Intent(activity, LoginByMobileActivity.class);
        intent.putExtra("toast_login", toastLogin);
        activity.startActivityForResult(intent, requestCode);
    }
}
