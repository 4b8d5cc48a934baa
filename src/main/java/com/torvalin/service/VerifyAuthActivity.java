/*
 * Decides at launch whether the user can go straight to HomeActivity or must go through
 * LoginActivity. onCreate starts a spinner and checks storage permission. Once permission is held,
 * verifyAuthorization checks the app ID with the server and stores the returned key in SDKCache,
 * then verifyToken checks the access token cached in ACache. A rejected token falls back to
 * autoLogin, which replays the credentials saved in ACache. The steps chain through request
 * callbacks, so each one starts only after the previous server reply, and most paths end in
 * finish() after opening the next screen or showing a toast.
 */
package com.torvalin.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.CheckResp;
import com.torvalin.service.http.bean.CommonResp;
import com.torvalin.service.http.bean.LoginResp;
import com.torvalin.service.model.LoginItem;
import com.torvalin.service.model.ParamInfo;
import com.torvalin.service.model.User;
import com.torvalin.service.util.ACache;
import com.torvalin.service.util.ACacheConsts;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.view.CustomProgressDialog;
import com.torvalin.service.view.LoginInputsView;
import com.torvalin.service.view.RotateLoadingView;

import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 授权页
 */
public class VerifyAuthActivity extends BaseActivity {
    /**
     * Launch parameters read once in onCreate. appId is sent in the authorization request, and
     * account is the ACache key under which the access token is looked up and removed.
     */
    private ParamInfo mInfo;
    /**
     * Started in onCreate, hidden just before autoLogin runs, and stopped in onDestroy.
     */
    private RotateLoadingView mLoadingView;

    /**
     * Builds the User that toHomeActivity caches. Credentials and login type come from the caller,
     * accessToken comes from loginItem, and idNum, smkCard and userName come from the server's
     * user. A null loginItem or respUser leaves those fields at their defaults; both callers in
     * autoLogin reach here only with a non-null loginItem.
     */
    private User dealUserInfo(String account, String password, int loginType, LoginItem loginItem, User respUser) {
        User user = new User();
        user.account = account;
        user.password = password;
        user.loginType = loginType;
        if (loginItem != null) {
            user.accessToken = loginItem.accessToken;
        }
        if (respUser != null) {
            user.idNum = respUser.idNum;
            user.smkCard = respUser.smkCard;
            user.userName = respUser.userName;
        }
        return user;
    }

    /**
     * Writes the user and token into SDKCache before starting HomeActivity. verifyToken checks
     * this same SDKCache user on a later launch. finish() removes this screen from the back stack.
     */
    private void toHomeActivity(final String accessToken, final User dealUserInfo) {
        SDKCache.getInstance().setUser(this, dealUserInfo);
        SDKCache.getInstance().setAccessToken(this, accessToken);
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_verify_auth_activity);
        CommonTitleUtil.initCommonTitle(this, "授权", "", false, true);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingView.start();
        // When this is null, neither permission branch starts the authorization request.
        mInfo = TorvaLinService.getParamInfo();
        checkStoragePermission();
    }

    /**
     * The granted callback and the already-granted branch both continue into verifyAuthorization,
     * and only when mInfo is non-null. A denial shows a toast and closes the screen.
     */
    private void checkStoragePermission() {
        if (!AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            // The callbacks run later, after the user answers the system permission dialog.
            AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> strings) {
                            if (mInfo != null) {
                                verifyAuthorization(mInfo.appId);
                            }
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> strings) {
                            showToast("服务需要存储权限，请开启后再使用！");
                            finish();
                        }
                    })
                    .start();
        } else {
            if (mInfo != null) {
                verifyAuthorization(mInfo.appId);
            }
        }
    }

    /**
     * 1、先校验SDK授权，再判断之前保存的accessToken
     */
    private void verifyAuthorization(String appId) {
        // Sends appId, a fixed clientType and this app's package name, and parses the reply into
        // CheckResp.
        final GsonRequest request = new GsonRequest(HttpAddress.VERIFY_AUTHORIZATION, CheckResp.class);
        request.add("appId", appId);
        request.add("clientType", "1");
        request.add("packagePath", getPackageName());
        // A transport failure ends the screen with a toast. A reply whose code is not SUCCESS also
        // ends it, with a different toast.
        RequestManager.getInstance().add(0, request, new HttpResponseListener(this) {
            @Override
            public void onFailed(int what, Response error) {
                super.onFailed(what, error);
                showToast("SDK授权失败，请稍后再试");
                finish();
            }

            @Override
            public void onSucceed(Object responseObj) {
                if (responseObj instanceof CheckResp) {
                    final CheckResp resp = (CheckResp) responseObj;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                        // The key in resp.data goes into SDKCache before the token check or any
                        // login starts.
                        SDKCache.getInstance().setKey(resp.data);
                        if (null != mInfo) {
                            // The token is keyed by the account string from ParamInfo. For
                            // example, if the launch parameters name a different account than last
                            // time, no token is found and the flow goes to login.
                            String saccessToken = ACache.get(mContext).getAsString(mInfo.account);
                            //为null表示已经过期
                            if (TextUtils.isEmpty(saccessToken)) {
                                //已经过期则删除原来的authorization再重新登录
                                ACache.get(mContext).clear();
                                // ACache was just cleared entirely, so login(false) has nothing
                                // left to remove and only navigates.
                                login(false);
                            } else {
                                //直接到首页 --- verify accessToken
                                verifyToken(saccessToken);
                            }
                        }
                    } else {
                        showToast("SDK授权失败，请检查APP_ID是否正确");
                        finish();
                    }
                }
            }
        }, false);
    }

    /**
     * With clearauth true, removes only this account's token and the cached user from ACache
     * before opening LoginActivity; with false, it only navigates. Either way this screen
     * finishes, so the login screen replaces it.
     */
    private void login(boolean clearauth) {
        if (clearauth) {
            if (TorvaLinService.getParamInfo() != null) {
                ACache.get(mContext).remove(TorvaLinService.getParamInfo().account);
            }
            ACache.get(mContext).remove(ACacheConsts.CACHE_USER);
        }
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    /**
     * 2、验证之前存起来的AccessToken是否过期
     */
    private void verifyToken(String userToken) {
        // Sends the token read from ACache. Only the reply's code is examined.
        final GsonRequest request = new GsonRequest(HttpAddress.VERIFY_ACCESS_TOKEN, CommonResp.class);
        request.add("userToken", userToken);
        RequestManager.getInstance().add(0, request, new HttpResponseListener(this) {
            @Override
            public void onFailed(int what, Response error) {
                super.onFailed(what, error);
                showToast("SDK授权失败，请稍后再试");
                finish();
            }

            @Override
            public void onSucceed(Object responseObj) {
                if (responseObj instanceof CommonResp) {
                    CommonResp resp = (CommonResp) responseObj;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                        //AccessToken有效,检查用户是否已经登陆
                        User cachedUser = SDKCache.getInstance().getUser(mContext);
                        // A valid token is not enough on its own: the User in SDKCache must also
                        // exist. Otherwise login(true) drops the token and the cached credentials,
                        // and the user signs in by hand.
                        if (cachedUser != null) {
                            startActivity(new Intent(mContext, HomeActivity.class));
                            finish();
                        } else {
                            //没有缓存的用户信息,重新登录
                            login(true);
                        }
                    } else {
                        //AccessToken无效,重新获取一个
                        mLoadingView.setVisibility(View.GONE);
                        // The spinner is hidden first because autoLogin either shows its own
                        // blocking progress dialog or navigates away at once when no credentials
                        // are cached.
                        autoLogin();
                    }
                }
            }
        }, false);
    }

    /**
     * 无有效的token,尝试自动登录
     */
    private void autoLogin() {
        // Reads the User stored in ACache under CACHE_USER, which carries the account, password
        // and login type used to sign in again.
        final User cachedUser = (User) ACache.get(mContext).getAsObject(ACacheConsts.CACHE_USER);
        if (cachedUser != null) {
            // Retitles the screen as a login screen while the re-login request runs.
            CommonTitleUtil.initCommonTitle(this, "登录", "", false, true);
            final String account = cachedUser.account;
            final String password = cachedUser.password;
            CustomProgressDialog.showLoading(mContext, false);
            // Only PHONE_TYPE uses the phone endpoint, with the account sent as phone. Any other
            // loginType uses the SMK endpoint, with the account sent as idNum.
            if (cachedUser.loginType == LoginInputsView.PHONE_TYPE) {
                final GsonRequest request = new GsonRequest(HttpAddress.PHONE_LOGIN, LoginResp.class);
                request.add("phone", account).add("appId", TorvaLinService.getParamInfo().appId).add("password", password);
                RequestManager.getInstance().add(0, request, new HttpResponseListener(mContext) {
                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailed(int what, Response error) {
                        super.onFailed(what, error);
                        // A network failure keeps the cached credentials (login(false)). A server
                        // rejection clears them with login(true), so the same password is not
                        // replayed on the next launch.
                        login(false);
                    }

                    @Override
                    public void onSucceed(Object responseObj) {
                        if (responseObj instanceof LoginResp) {
                            final LoginResp resp = (LoginResp) responseObj;
                            if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                                LoginItem loginItem = resp.loginItem;
                                // On a SUCCESS reply with a loginItem, the new token and merged
                                // user go to SDKCache and HomeActivity opens.
                                if (loginItem != null) {
                                    User user = dealUserInfo(account, password, LoginInputsView.PHONE_TYPE, loginItem, resp.user);
                                    toHomeActivity(loginItem.accessToken, user);
                                }
                            } else {
                                login(true);
                            }
                        }
                    }
                });
            } else {
                // Same flow as the phone branch, using the SMK endpoint and idNum parameter.
                final GsonRequest request = new GsonRequest(HttpAddress.SMK_LOGIN, LoginResp.class);
                request.add("idNum", account).add("appId", TorvaLinService.getParamInfo().appId).add("password", password);
                RequestManager.getInstance().add(0, request, new HttpResponseListener(mContext) {
                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onFailed(int what, Response error) {
                        super.onFailed(what, error);
                        login(false);
                    }

                    @Override
                    public void onSucceed(Object responseObj) {
                        if (responseObj instanceof LoginResp) {
                            final LoginResp resp = (LoginResp) responseObj;
                            if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                                LoginItem loginItem = resp.loginItem;
                                if (loginItem != null) {
                                    // The rebuilt user is recorded as IDCARD_TYPE whatever
                                    // non-phone loginType was cached, so after one successful
                                    // re-login this account always takes this branch.
                                    User user = dealUserInfo(account, password, LoginInputsView.IDCARD_TYPE, loginItem, resp.user);
                                    toHomeActivity(loginItem.accessToken, user);
                                }
                            } else {
                                login(true);
                            }
                        }
                    }
                });
            }
        } else {
            // No saved credentials: the account's token is cleared too, and the user goes to
            // manual login.
            login(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once the activity is destroyed, which follows the finish() calls above. It stops
        // the spinner animation and cancels requests through the RequestManager instance.
        mLoadingView.stop();
        RequestManager.getInstance().cancelAll();
    }
}
