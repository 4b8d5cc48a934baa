/*
 * Sets up process-wide libraries once, when the application process starts and before any screen
 * runs: utility and logging setup, the HTTP client behind every RxHttp request, the default
 * pull-to-refresh header and footer for every SmartRefreshLayout, push messaging, and the imported
 * service SDK. Each later screen relies on these globals already being in place.
 */
package com.elrizo.jiacommunity;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvalin.service.TorvaLinService;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * 应用入口：在任何页面之前初始化工具库、网络请求、推送和市民卡 SDK
 */
public class JiaCommunityApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Connecting and reading each give up after ten seconds, and every RxHttp request built
        // after this call uses this client.
        RxHttp.init(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        // 列表的下拉刷新头和上拉加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        JPushInterface.init(this);
        TorvaLinService.initialize(this);
    }
}
