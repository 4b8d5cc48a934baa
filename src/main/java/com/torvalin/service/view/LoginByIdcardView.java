/*
 * A LinearLayout for ID-card login that wraps a LoginInputsView and a text view that switches to
 * phone login. It registers itself as the inner view's ILoginListener and passes closeLoginPage
 * and startLoginView on to the listener set through setILoginListener, so events flow from the
 * inner form through this view to the page. Events that arrive before a listener is set are
 * dropped.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvalin.service.R;
import com.torvalin.service.util.ILoginListener;

public class LoginByIdcardView extends LinearLayout implements View.OnClickListener,ILoginListener{

    private LoginInputsView loginInputsView;
    private View mLoginByPhoneTxt;
    private ILoginListener loginListener;

    public LoginByIdcardView(Context context) {
        super(context);
        init(context);
    }

    public LoginByIdcardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating first is required, because initViews looks up the inflated children and
        // bindListener uses them.
        LoginByIdcardView.inflate(context, R.layout._jx_torvalin_login_by_idcard_view_layout, this);
        initViews();
        bindListener();
    }

    public void bindListener(){
        loginInputsView.setILoginListener(this);
        mLoginByPhoneTxt.setOnClickListener(this);
    }


    @Override
    public void closeLoginPage() {
        if (loginListener != null){
            loginListener.closeLoginPage();
        }
    }

    public void initViews(){
        loginInputsView = findViewById(R.id.torvalin_input_by_idcard_input_view);
        mLoginByPhoneTxt = findViewById(R.id.torvalin_phone_login_button_txt);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the phone-login text is bound to this listener. Its tap asks for PHONE_TYPE through
        // this view's own startLoginView, which hands the request to the outer listener.
        if (viewId == R.id.torvalin_phone_login_button_txt){
            // 切换到手机号登录
            startLoginView(LoginInputsView.PHONE_TYPE);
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
     * Puts the inner form in ID-card mode. setInputType sets loginType again, then sets the hints
     * and keyboard types and fills the account field.
     */
    public void setAccount(String account){
        loginInputsView.loginType = LoginInputsView.IDCARD_TYPE;
        loginInputsView.setInputType(LoginInputsView.IDCARD_TYPE, account);
    }

    /**
     * Clicks the inner login button, so auto-login runs the same checks and request as a tap,
     * using whatever the fields hold.
     */
    public void sendAutoLogin(){
        loginInputsView.sendAutoLogin();
    }
}
