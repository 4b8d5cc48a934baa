/*
 * Keeps the SDK's process-wide state in static fields: the Context and optional SDKConfig set by
 * initialize, and the ParamInfo built by startService for the login screens. initialize must run
 * first, since initFile, the network setup and startService all use mContext. initialize prepares
 * the cache directories, NoHttp and the logger. startService validates the app id and account,
 * records them with the location, and launches VerifyAuthActivity.
 */
package com.torvalin.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvalin.service.model.ParamInfo;
import com.torvalin.service.util.ACache;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.SDKConfig;
import com.torvalin.service.util.SDKConsts;
import com.torvalin.service.util.ToastManger;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.LoginInputsView;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;

public final class TorvaLinService {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static SDKConfig mConfig;
    private static ParamInfo mParamInfo;

    public static Context getContext() {
        return mContext;
    }

    public static ParamInfo getParamInfo() { return mParamInfo; }

    /**
     * Without a config from initialize, each call builds a new default config from mContext; that
     * config is not stored.
     */
    public static SDKConfig getSDKConfig() { return mConfig == null ? SDKConfig.newBuilder(mContext).build() : mConfig; }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * Clears both ACache and SDKCache; mParamInfo keeps its value.
     */
    public static void logoutUser() {
        ACache.get(mContext).clear();
        SDKCache.getInstance().clear();
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     * @param config  配置类
     */
    public static void initialize(Context context, final SDKConfig config) {
        mContext = context;
        mConfig = config;
        // A null config means debug is off, which silences both the Logger adapter and NoHttp's
        // debug logging.
        final boolean isDebug = config == null ? false : config.isDebug();
        initFile();
        initNoHttp(isDebug);
        initLogger(isDebug);
    }

    /**
     * SDK版本号
     * @return sdk版本号
     */
    public static String getVersion() {
        return "0.2.0";
    }

    /**
     * 初始化本地缓存
     */
    private static void initFile() {
        // Candidate roots in order of preference. The loop hands SDKConsts the first one that
        // exists or can be created, so later candidates are tried only when earlier ones fail.
        final File[] arrayCache = {
                new File(mContext.getCacheDir(), "service"),
                new File(mContext.getFilesDir(), "service"),
                new File(mContext.getExternalCacheDir(), "service"),
                new File(mContext.getExternalFilesDir(null), "service")
        };
        for (File cacheDir : arrayCache) if (cacheDir.exists() || cacheDir.mkdirs()) {
            SDKConsts.initFileCachePath(cacheDir.getAbsolutePath());
            break;
        }
        // The subdirectory paths come from SDKConsts, and they are created only when its log path
        // is non-empty.
        if(!TextUtils.isEmpty(SDKConsts.LOG_PATH_SD)){
            Util.createFile(new File(SDKConsts.LOG_PATH_SD));
            Util.createFile(new File(SDKConsts.IMAGE_CACHE_DIR));
            Util.createFile(new File(SDKConsts.FILE_CACHE_DIR));
            Util.createFile(new File(SDKConsts.DOWNLOAD_PATH_SD));
        }
    }

    /**
     * 初始化日志框架
     * @param isDebug 是否调试模式
     */
    private static void initLogger(boolean isDebug) {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(0);
        builder.methodOffset(0);
        builder.tag("==smkService==");
        final PrettyFormatStrategy logger = builder.build();
        // isLoggable returns the captured debug flag for every priority and tag, so with debug off
        // this adapter prints nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(logger) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isDebug;
            }
        });
    }

    /**
     * 初始化网络框架
     * @param isDebug 是否调试模式
     */
    private static void initNoHttp(boolean isDebug) {
        InitializationConfig.Builder builder = InitializationConfig.newBuilder(mContext);
        // Both timeouts are in milliseconds, so 60 * 1000 is 60 seconds.
        builder.connectionTimeout(60 * 1000);
        builder.readTimeout(60 * 1000);
        NoHttp.initialize(builder.build());
        if (isDebug) {
            com.yanzhenjie.nohttp.Logger.setDebug(true);
            com.yanzhenjie.nohttp.Logger.setTag("==smkService==");
        }
    }

    public static void startService(String appId, String account, float lng, float lat){
        // Runs initFile again so the cache paths exist before the login flow; mContext must
        // already be set by initialize.
        initFile();

        // The app id is checked before the account, so with both empty only the app id toast
        // shows. On either failure no ParamInfo is stored and no activity starts.
        if(TextUtils.isEmpty(appId)){
            ToastManger.showToast(mContext, "APP_ID为空，无法正常使用服务");
        }else if(TextUtils.isEmpty(account)){
            ToastManger.showToast(mContext, "用户账号为空，无法正常使用服务");
        }else {
            mParamInfo = new ParamInfo();
            // LoginActivity opens the phone login view.
            mParamInfo.loginType = LoginInputsView.PHONE_TYPE;
            mParamInfo.account = account;
            mParamInfo.appId = appId;
            mParamInfo.lat = lat;
            mParamInfo.lng = lng;

            Intent startIntent = new Intent();
            startIntent.setClass(mContext, VerifyAuthActivity.class);
            // NEW_TASK is required because mContext may be a non-Activity context, from which
            // Android rejects a plain startActivity.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(startIntent);
        }
    }
}
