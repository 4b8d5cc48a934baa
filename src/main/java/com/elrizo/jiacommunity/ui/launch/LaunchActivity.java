/*
 * Runs the launch screen: it optionally shows a cached ad, then sends the user to the main screen
 * or a login screen. onCreate starts an ad-list request with a 3-second timeout, which refreshes
 * the ad data cached in preferences under cache_launch_ad. At the same time it checks whether the
 * user has agreed to the terms, showing the agreement dialog if not, or deciding from the cached
 * ad whether to display it. The agreement, ad-countdown, skip and no-ad paths all end in
 * checkLaunchState. With a stored token, that method refreshes the token with the server and opens
 * MainActivity. Without one, it tries one-tap login from phone info or falls back to mobile-number
 * login. State is shared through preference keys such as token, tokenHead, user_id and
 * can_quick_login, and through the UserSession singleton.
 */
package com.elrizo.jiacommunity.ui.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLaunchBinding;
import com.elrizo.jiacommunity.model.Ad;
import com.elrizo.jiacommunity.model.CacheLaunchAd;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.dialog.UserAgreementFragDialog;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.view.AdTimeView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import app.session.UserSession;
import app.config.ApiError;
import app.launch.TokenRefreshConsumer;
import app.launch.LaunchAdErrorHandler;
import app.image.ImageLoadUtils;
import app.image.LoginManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding> {

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Resets the status bar styling with dark status icons for the light launch screen.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
        // The skip view's clicks reach onClick below, which moves on without waiting for the
        // countdown.
        binding.tvLaunchSkip.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public final void checkLaunchState() {
        String token = SPUtils.getInstance().getString("token");
        String tokenHead = SPUtils.getInstance().getString("tokenHead");
        // A missing token reads as an empty string, so a first-time or logged-out user takes the
        // login branch.
        if (TextUtils.isEmpty(token)) {
            //一键登录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AuthnHelper.getInstance(this).getPhoneInfo(
                        "YOUR_APP_ID", "YOUR_APP_KEY", new TokenListener() {
                    @Override
                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                        // optBoolean yields false when desc is absent, which sends the user to
                        // mobile login. The flag is persisted for other screens to read.
                        boolean canQuickLogin = jsonObject.optBoolean("desc");
                        SPUtils.getInstance().put("can_quick_login", canQuickLogin);
                        if (canQuickLogin) {
                            // Only the success callback is handled here, and it replaces this
                            // screen with MainActivity.
                            LoginManager.getInstance().startQuickLogin(LaunchActivity.this,
                                    0, false, new LoginManager.LoginCallback() {
                                        @Override
                                        public void onLoginSucceeded() {
                                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        } else {
                            openActivity(LoginByMobileActivity.class);
                            finish();
                        }
                    }
                }, 8000);
            } else {

                // The observable emits whether the permission was granted. A denial skips phone
                // info and opens mobile login.
                new RxPermissions(this).request("android.permission.READ_PHONE_STATE")
                        .subscribe(granted -> {
                            if (granted) {
                                AuthnHelper.getInstance(LaunchActivity.this).getPhoneInfo(
                                        "YOUR_APP_ID", "YOUR_APP_KEY", new TokenListener() {
                                    @Override
                                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                                        boolean canQuickLogin = jsonObject.optBoolean("desc");
                                        SPUtils.getInstance().put("can_quick_login", canQuickLogin);
                                        if (canQuickLogin) {
                                            LoginManager.getInstance().startQuickLogin(LaunchActivity.this,
                                                    0, false, new LoginManager.LoginCallback() {
                                                        @Override
                                                        public void onLoginSucceeded() {
                                                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                        } else {
                                            openActivity(LoginByMobileActivity.class);
                                            finish();
                                        }
                                    }
                                }, 8000);
                            } else {
                                openActivity(LoginByMobileActivity.class);
                                finish();
                            }
                        });

            }

        } else {
            // The stored token and head are loaded into UserSession before refreshToken starts its
            // request.
            UserSession.getInstance().setToken(token);
            UserSession.getInstance().setTokenHead(tokenHead);
            refreshToken();
        }
    }

    @SuppressLint("CheckResult")
    public final void refreshToken() {
        // Sends the login source and a device description of manufacturer and model. The result is
        // delivered on the main thread: success goes to onTokenRefreshed and errors go to
        // TokenRefreshConsumer, which holds this activity.
        RxHttp.get("user/users/refreshToken").add("loginSource", "Android")
                .add("remark", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .asData(TokenRes.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTokenRefreshed, new TokenRefreshConsumer(this));
    }


    private void onTokenRefreshed(TokenRes tokenRes) throws Exception {
        // A null result leaves the screen as it is, with no navigation.
        if (tokenRes != null) {
            String token = tokenRes.getToken();
            String tokenHead = tokenRes.getTokenHead();
            UserSession.getInstance().setToken(token);
            UserSession.getInstance().setTokenHead(tokenHead);
            // Persisted so the next launch takes the stored-token branch of checkLaunchState.
            SPUtils.getInstance().put("token", token);
            SPUtils.getInstance().put("tokenHead", tokenHead);
            openActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Public so an outside error handler can end the session and return to login.
     */
    public void onSessionError(ApiError error) {
        clearSessionAndLogin(error);
    }

    public static void ignoreAdListError(ApiError error) throws Exception {

    }

    private void clearSessionAndLogin(ApiError error) {
        // The session is cleared before login opens, so no stale token remains.
        UserSession.getInstance().clear();
        openActivity(LoginByMobileActivity.class);
        finish();
    }

    public final void showLaunchAd(CacheLaunchAd ad, boolean isCache) {
        // Swaps the app icon for the ad container.
        binding.ivLaunchAppIcon.setVisibility(View.GONE);
        String filePath = ad.getFilePath();
        String pic = ad.getPic();
        binding.rlLaunchAdMain.setVisibility(View.VISIBLE);
        // isCache chooses the locally stored file; otherwise the remote picture address is loaded.
        if (isCache) {
            ImageLoadUtils.loadUrl(this, filePath, binding.ivLaunchAdPic);
        } else {
            ImageLoadUtils.loadUrl(this, pic, binding.ivLaunchAdPic);
        }
        // Writes the ad back, persisting the show count, last show time and date that onCreate has
        // just set.
        SPUtils.getInstance().put("cache_launch_ad", GsonUtils.toJson(ad));
        // When the countdown ends, checkLaunchState runs as if the user had pressed skip.
        binding.tvLaunchSkip.start();
        binding.tvLaunchSkip.setCountDownCallback(new AdTimeView.CountDownCallback() {
            @Override
            public void onCountDownFinished() {
                //广告播完
                checkLaunchState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_launch_skip) {
            checkLaunchState();
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so a fresh install shows the agreement dialog.
        boolean isAgreePolicy = SPUtils.getInstance().getBoolean("is_agree_user_agreement");
        // Read before the ad request finishes, so this launch decides from the ad cached by
        // earlier runs.
        String cacheAd = SPUtils.getInstance().getString("cache_launch_ad");
        //先去刷新数据,然后再显示
        RxHttp.get("ad/ad/list").add("positionId", 104)
                .asDataList(Ad.class)
                .timeout(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ads) -> {
                    // Only the first ad is merged. The cache is re-read here rather than reusing
                    // cacheAd, so show count, user id and file path written since startup survive.
                    // Only dates, picture and size are overwritten. Failures and the timeout go to
                    // LaunchAdErrorHandler.
                    if (ads != null && ads.size() > 0) {
                        Ad ad = ads.get(0);
                        CacheLaunchAd cacheLaunchAd = GsonUtils.fromJson(SPUtils.getInstance().getString("cache_launch_ad"), CacheLaunchAd.class);
                        if (cacheLaunchAd == null) {
                            cacheLaunchAd = new CacheLaunchAd();
                        }
                        cacheLaunchAd.setBeginDate(ad.getBeginDate());
                        cacheLaunchAd.setEndDate(ad.getEndDate());
                        cacheLaunchAd.setPic(ad.getPic());
                        cacheLaunchAd.setWidth(ad.getWidth());
                        cacheLaunchAd.setHeight(ad.getHeight());
                        SPUtils.getInstance().put("cache_launch_ad", GsonUtils.toJson(cacheLaunchAd));
                    }
                }, LaunchAdErrorHandler.instance);
        if (isAgreePolicy) {
            if (TextUtils.isEmpty(cacheAd)) {
                checkLaunchState();
            } else {
                // An unparseable cache string gives null and skips the ad.
                CacheLaunchAd cacheLaunchAd = GsonUtils.fromJson(cacheAd, CacheLaunchAd.class);
                if (cacheLaunchAd == null) {
                    checkLaunchState();
                } else {
                    boolean isShowAd = false;
                    //先看广告时间是否过了,过了则删掉该广告
                    long endTimeTimeStamp = TimeUtils.string2Millis(cacheLaunchAd.getEndDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                    // The end date is parsed as yyyy-MM-dd HH:mm:ss. An expired ad is removed, and
                    // isShowAd stays false, so the flow falls through to checkLaunchState.
                    if (System.currentTimeMillis() > endTimeTimeStamp) {
                        SPUtils.getInstance().remove("cache_launch_ad");
                    } else {
                        //再看用户id是否一致
                        int userId = SPUtils.getInstance().getInt("user_id");
                        // A different user id resets the count, records the new user and shows the
                        // ad.
                        if (userId == cacheLaunchAd.getUserId()) {
                            //再看当天的播放次数
                            int showCount = cacheLaunchAd.getShowCount();
                            String cacheDate = cacheLaunchAd.getDate();
                            // For the same day, counts 0 to 3 pass the check, so a fourth showing
                            // is allowed and the count then reaches 4. A new day resets the count
                            // to 0 and shows the ad.
                            if (TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).equals(cacheDate)) {
                                //播放超过3次则直接跳过
                                if (showCount <= 3) {
                                    isShowAd = true;
                                    //播完一次之后,需要间隔多久才能再次播放此广告
                                    long lastFinishTime = cacheLaunchAd.getLastShowTime();
                                    // Example: last shown at 10:00 and opened at 10:25 gives 25
                                    // minutes, which is under 30, so the ad is skipped.
                                    long passedMinutes = (System.currentTimeMillis() - lastFinishTime) / (1000 * 60);
                                    //如果当前时间距离上次播放不足半个小时，则直接跳过
                                    if ((int) passedMinutes < 30) {
                                        isShowAd = false;
                                    }
                                }
                            } else {
                                isShowAd = true;
                                cacheLaunchAd.setShowCount(0);
                            }
                        } else {
                            isShowAd = true;
                            cacheLaunchAd.setShowCount(0);
                            cacheLaunchAd.setUserId(userId);
                        }
                    }
                    // Both the local file path and the picture address must be set. The count,
                    // last show time and date are updated before showLaunchAd saves them.
                    if (!TextUtils.isEmpty(cacheLaunchAd.getFilePath()) && !TextUtils.isEmpty(cacheLaunchAd.getPic()) && isShowAd) {
                        //广告次数+1
                        cacheLaunchAd.setShowCount(cacheLaunchAd.getShowCount() + 1);
                        //当前显示时间
                        cacheLaunchAd.setLastShowTime(System.currentTimeMillis());
                        //设置广告播放日期
                        cacheLaunchAd.setDate(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                        showLaunchAd(cacheLaunchAd, true);
                    } else {
                        checkLaunchState();
                    }
                }
            }

        } else {
            // Only confirming stores the agreement flag and continues the launch flow.
            UserAgreementFragDialog userAgreementFragDialog = new UserAgreementFragDialog();
            userAgreementFragDialog.show(getSupportFragmentManager(), "dialog");
            userAgreementFragDialog.setListener(new UserAgreementFragDialog.AgreementListener() {
                @Override
                public void onConfirm() {
                    SPUtils.getInstance().put("is_agree_user_agreement", true);
                    checkLaunchState();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown view when the screen goes away.
        binding.tvLaunchSkip.release();
    }


}
