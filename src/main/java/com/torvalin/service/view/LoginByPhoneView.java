/*
 * A LinearLayout for phone login that wraps a LoginInputsView and a text view that switches to
 * ID-card login. It registers itself as the inner form's ILoginListener and passes closeLoginPage
 * and startLoginView on to the listener given through setILoginListener. Nothing is sent before
 * that listener is set.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvalin.service.R;
import com.torvalin.service.util.ILoginListener;

public class LoginByPhoneView extends LinearLayout implements View.OnClickListener, ILoginListener {

    private LoginInputsView loginInputsView;
    private View mLoginByIdcardTxt;
    private ILoginListener loginListener;

    public LoginByPhoneView(Context context) {
        super(context);
        init(context);
    }

    public LoginByPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflate before initViews, because initViews and bindListener need the inflated children.
        LoginByPhoneView.inflate(context, R.layout._jx_torvalin_login_by_phone_view_layout, this);
        initViews();
        bindListener();
    }

    public void bindListener(){
        loginInputsView.setILoginListener(this);
        mLoginByIdcardTxt.setOnClickListener(this);
    }


    @Override
    public void closeLoginPage() {
        if (loginListener != null){
            loginListener.closeLoginPage();
        }
    }

    public void initViews(){
        loginInputsView = findViewById(R.id.torvalin_input_by_phone_input_view);
        mLoginByIdcardTxt = findViewById(R.id.torvalin_idcard_login_button_txt);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the ID-card text is bound here. Its tap asks for IDCARD_TYPE, and startLoginView
        // sends that request to the outer listener.
        if (viewId == R.id.torvalin_idcard_login_button_txt){
            // 切换到身份证号登录
            startLoginView(LoginInputsView.IDCARD_TYPE);
        }
    }

    @Override
    public void startLoginView(int type) {
        if (loginListener != null){
            loginListener.startLoginView(type);
        }
    }

    @Override
    public void startLoginView(int type, int index, String accout) {
        if (loginListener != null){
            loginListener.startLoginView(type, index, accout);
        }
    }

    public void setILoginListener(ILoginListener loginListener){
        this.loginListener = loginListener;
    }

    /**
     * Switches the inner form to phone mode. setInputType sets loginType again, sets the hints and
     * keyboard types, and fills or clears the account field.
     */
    public void setAccount(String account){
        loginInputsView.loginType = LoginInputsView.PHONE_TYPE;
        loginInputsView.setInputType(LoginInputsView.PHONE_TYPE, account);
    }
}
