/*
 * Hosts two login input views, one by phone and one by ID card, and shows one of them according to
 * the login type and account that TorvaLinService.startService stored in ParamInfo. onCreate reads
 * those values, runs initViews and bindListener, then calls startLoginView. The input views can
 * also call startLoginView back through ILoginListener to switch between the two. The title back
 * button and the hardware back key both end the page through closeLoginPage.
 */
package com.torvalin.service;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torvalin.service.model.ParamInfo;
import com.torvalin.service.util.ILoginListener;
import com.torvalin.service.view.LoginByIdcardView;
import com.torvalin.service.view.LoginByPhoneView;
import com.torvalin.service.view.LoginInputsView;

import base.ui.tint.TintHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginListener {

    private Context mContext;
    private View leftBackParentView;// 导航返回
    private LoginByIdcardView loginByIdcardView;
    private LoginByPhoneView loginByPhoneView;
    private int loginType;
    private String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintHelper.with(this).init().setColor(getResources().getColor(R.color._jx_white_color));

        setContentView(R.layout._jx_login_activity);

        // ParamInfo is null until startService has stored one; in that case loginType stays 0 and
        // account stays null.
        ParamInfo paramInfo = TorvaLinService.getParamInfo();
        if(paramInfo != null){
            loginType = paramInfo.loginType;
            account = paramInfo.account;
        }

        // 初始化controls
        initViews();
        // 绑定事件
        bindListener();
        startLoginView(loginType);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initViews() {
        leftBackParentView = findViewById(R.id.common_title_left);
        loginByIdcardView = findViewById(R.id.torvalin_input_by_idcard_view);
        loginByPhoneView = findViewById(R.id.torvalin_input_by_phone_view);
    }

    public void bindListener() {
        loginByPhoneView.setILoginListener(this);
        loginByIdcardView.setILoginListener(this);
        leftBackParentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_left) {
            closeLoginPage();
        }
    }

    @Override
    public void closeLoginPage() {
        finish();
    }

    /**
     * The parameter chooses which view to show, while the field keeps the type from ParamInfo. The
     * stored account is prefilled only when the two match, so switching to the other view starts
     * it empty. A type that matches neither constant changes nothing.
     */
    @Override
    public void startLoginView(int loginType) {
        if (loginType == LoginInputsView.PHONE_TYPE) {
            loginByPhoneView.setVisibility(View.VISIBLE);
            if( this.loginType == LoginInputsView.PHONE_TYPE ){
                loginByPhoneView.setAccount(account);
            }else{
                loginByPhoneView.setAccount(null);
            }
            loginByIdcardView.setVisibility(View.GONE);
        } else if (loginType == LoginInputsView.IDCARD_TYPE) {
            loginByIdcardView.setVisibility(View.VISIBLE);
            if( this.loginType == LoginInputsView.IDCARD_TYPE ){
                loginByIdcardView.setAccount(account);
            }else{
                loginByIdcardView.setAccount(null);
            }
            loginByPhoneView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startLoginView(int loginType, int resultCode, String userName) {
    }

    /**
     * Returning true consumes the back key, so the default back handling does not also run after
     * finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closeLoginPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
