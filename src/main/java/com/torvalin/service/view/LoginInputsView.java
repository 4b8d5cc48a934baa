/*
 * An account and password form shared by phone login and ID-card login. setInputType picks the
 * mode through loginType. On a login tap, onClick checks the trimmed fields, encrypts the password
 * with SecurityUtil, shows a progress dialog and sends a GsonRequest through RequestManager to the
 * phone or ID-card endpoint. A success code from a real-name-verified user stores a User and token
 * in SDKCache, opens HomeActivity and finishes the hosting LoginActivity. An unverified user sees
 * a prompt dialog, and any other outcome shows a toast. The eye icon switches the password between
 * masked and visible.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvalin.service.HomeActivity;
import com.torvalin.service.TorvaLinService;
import com.torvalin.service.LoginActivity;
import com.torvalin.service.R;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.LoginResp;
import com.torvalin.service.model.LoginItem;
import com.torvalin.service.model.User;
import com.torvalin.service.util.ILoginListener;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.SecurityUtil;
import com.torvalin.service.util.ToastManger;

import com.yanzhenjie.nohttp.rest.Response;

public class LoginInputsView extends LinearLayout implements View.OnClickListener, ILoginListener{

    private EditText mAcountEdt;
    private EditText mPasswordEdt;
    private ImageView mShowPasswordImg;
    private View mLoginBtn;

    /**
     * 0 is PHONE_TYPE and any other value takes the ID-card branch in onClick; it starts in phone
     * mode.
     */
    public int loginType = 0;
    /**
     * True while the password is masked, so the next tap on the eye icon reveals it.
     */
    private boolean isShowPwd = true;
    // 已实名认证
    private final String realAuthed = "1";

    public static final int PHONE_TYPE = 0;
    public static final int IDCARD_TYPE = 1;

    private ILoginListener loginListener;

    public LoginInputsView(Context context) {
        super(context);
        init(context);
    }

    public LoginInputsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LoginInputsView.inflate(context, R.layout._jx_torvalin_login_base_view_layout, this);
        initViews();
        bindListener();
    }

    public void bindListener(){
        mLoginBtn.setOnClickListener(this);
        mShowPasswordImg.setOnClickListener(this);
    }


    @Override
    public void closeLoginPage() {
        if (loginListener != null){
            loginListener.closeLoginPage();
        }
    }

    public void initViews(){
        mAcountEdt = findViewById(R.id.torvalin_login_account_input_edt);
        mPasswordEdt = findViewById(R.id.torvalin_login_password_input_edt);
        mShowPasswordImg = findViewById(R.id.torvalin_login_password_show_img);
        mLoginBtn = findViewById(R.id.torvalin_login_button_txt);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.torvalin_login_button_txt){
            // Both values are trimmed, so input made only of spaces counts as empty and fails the
            // checks below.
            String acount = mAcountEdt.getText().toString().trim();
            String password = mPasswordEdt.getText().toString().trim();
            if (loginType == PHONE_TYPE) { // 手机号
                if (TextUtils.isEmpty(acount)){
                    showToast("手机号不能为空，请输入");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToast("密码不能为空，请输入");
                    return;
                }
                // The encrypted value is both sent and stored in the saved User through pwd, so
                // the stored password is the encrypted form.
                password = SecurityUtil.encrypt(password);
                // The dialog is dismissed in the listener's onFinish callback.
                CustomProgressDialog.showLoading(getContext(), false);
                // Final copies let the anonymous response listener capture the account and the
                // encrypted password.
                final String loginAcount = acount;
                final String pwd = password;
                GsonRequest request = new GsonRequest(HttpAddress.PHONE_LOGIN, LoginResp.class);
                request.add("phone",acount).add("appId", TorvaLinService.getParamInfo().appId).add("password",password);
                // The request is queued with what code 0; the failure, finish and success
                // callbacks below handle the outcome.
                RequestManager.getInstance().add(0, request, new HttpResponseListener(getContext()){
                    @Override
                    public void onFailed(int what, Response error) {
                        super.onFailed(what, error);
                        ToastManger.showToast(LoginInputsView.this.getContext(), "登录失败");
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onSucceed(Object response) {
                        // A response of any other type is dropped without a toast, though onFinish
                        // still closes the dialog.
                        if (response instanceof LoginResp){
                            LoginResp resp = (LoginResp)response;
                            // A success code with a null loginItem gets a generic failure toast; a
                            // code other than success shows the server's message.
                            if (HttpCodeConsts.SUCCESS.equals(resp.code)){
                                if (resp.loginItem != null){
                                    if (realAuthed.equals(resp.loginItem.realName)){
                                        toHomeActivity(resp.loginItem.accessToken,dealUserInfo(loginAcount, pwd, PHONE_TYPE, resp.loginItem, resp.user));
                                    }else{ //未实名认证
                                        showPromptDialog();
                                    }
                                }else {
                                    ToastManger.showToast(LoginInputsView.this.getContext(), "登录失败");
                                }
                            }else {
                                ToastManger.showToast(LoginInputsView.this.getContext(), resp.message);
                            }
                        }
                    }
                },false);
            } else {       //身份证号
                // Same flow as the phone branch, except that it checks and sends idNum, posts to
                // SMK_LOGIN and saves IDCARD_TYPE in the User.
                if (TextUtils.isEmpty(acount)){
                    showToast("身份证号码不能为空，请输入");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToast("市民卡服务密码不能为空，请输入");
                    return;
                }
                password = SecurityUtil.encrypt(password);
                CustomProgressDialog.showLoading(getContext(), false);
                final String loginAcount = acount;
                final String pwd = password;

                GsonRequest request = new GsonRequest(HttpAddress.SMK_LOGIN, LoginResp.class);
                request.add("idNum", acount).add("appId", TorvaLinService.getParamInfo().appId).add("password",password);
                RequestManager.getInstance().add(0, request, new HttpResponseListener(getContext()){
                    @Override
                    public void onFailed(int what, Response error) {
                        super.onFailed(what, error);
                        ToastManger.showToast(LoginInputsView.this.getContext(), "登录失败");
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onSucceed(Object response) {
                        if (response instanceof LoginResp){
                            LoginResp resp = (LoginResp)response;
                            if (HttpCodeConsts.SUCCESS.equals(resp.code)){
                                if (resp.loginItem != null){
                                    if (realAuthed.equals(resp.loginItem.realName)){
                                        toHomeActivity(resp.loginItem.accessToken,dealUserInfo(loginAcount, pwd, IDCARD_TYPE, resp.loginItem, resp.user));
                                    }else{ //未实名认证
                                        showPromptDialog();
                                    }
                                }else {
                                    ToastManger.showToast(LoginInputsView.this.getContext(), "登录失败");
                                }
                            }else {
                                ToastManger.showToast(LoginInputsView.this.getContext(), resp.message);
                            }
                        }
                    }
                },false);
            }
        } else if (viewId == R.id.torvalin_login_password_show_img){
            // Each tap flips isShowPwd and swaps between the visible and masked password
            // variations of TYPE_CLASS_TEXT; the icon shows the hidden icon while the text is
            // visible.
            if (isShowPwd) {
                isShowPwd = false;
                if (loginType == PHONE_TYPE) {
                    mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }
                mShowPasswordImg.setImageResource(R.drawable._jx_torvalin_login_hidden_password_icon);
            } else {
                isShowPwd = true;
                if (loginType == PHONE_TYPE) {
                    mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }
                mShowPasswordImg.setImageResource(R.drawable._jx_torvalin_login_show_password_icon);
            }
            // Puts the cursor back at the end of any text after the input type changes; an empty
            // field needs no selection.
            String pwd = mPasswordEdt.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                mPasswordEdt.setSelection(pwd.length());
            }
        }
    }

    @Override
    public void startLoginView(int type) {

    }

    @Override
    public void startLoginView(int type, int index, String accout) {

    }

    public void setILoginListener(ILoginListener loginListener){
        this.loginListener = loginListener;
    }

    /**
     * Sets loginType before the branches. A type other than 0 or 1 is stored but changes no hints
     * or keyboards, and the account field is still filled or cleared. A null or empty account
     * clears the field; "abc" fills it and puts the cursor at 3.
     */
    public void setInputType(int type, String account) {
        loginType = type;
        if (loginType == PHONE_TYPE){
            mAcountEdt.setHint("请输入手机号码");
            mPasswordEdt.setHint("请输入密码");
            mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            mAcountEdt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (loginType == IDCARD_TYPE){
            mAcountEdt.setHint("请输入身份证号码");
            mPasswordEdt.setHint("请输入市民卡服务密码");
            mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            mAcountEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (!TextUtils.isEmpty(account)){
            mAcountEdt.setText(account);
            mAcountEdt.setSelection(account.length());
        }else {
            mAcountEdt.setText("");
        }
    }

    public void showToast(String message){
        ToastManger.showToast(getContext(), message);
    }

    /**
     * Builds a new User from the typed account, the encrypted password and the mode. The token
     * comes from loginItem, and idNum, smkCard and userName come from the server user; a null
     * source leaves its fields unset.
     */
    private User dealUserInfo(String account, String password, int type, LoginItem loginItem, User user){
        User saveUser = new User();
        saveUser.account = account;
        saveUser.password = password;
        saveUser.loginType = type;
        if (loginItem != null) {
            saveUser.accessToken = loginItem.accessToken;
        }
        if (user != null){
            saveUser.idNum = user.idNum;
            saveUser.smkCard = user.smkCard;
            saveUser.userName = user.userName;
        }

        return saveUser;
    }

    /**
     * Saves the user and then the token to SDKCache before the navigation. The cast requires this
     * view to be hosted directly by a LoginActivity; any other context throws ClassCastException.
     */
    private void toHomeActivity(String token, User user){
        SDKCache.getInstance().setUser(getContext(), user);
        SDKCache.getInstance().setAccessToken(getContext(), token);
        Intent intent = new Intent(getContext(), HomeActivity.class);
        getContext().startActivity(intent);
        ((LoginActivity)getContext()).finish();
    }

    /**
     * Both button callbacks do nothing, and setCanceledOnTouchOutside lets a tap outside close the
     * dialog.
     */
    private void showPromptDialog(){
        final CommonDialog dialog = new CommonDialog(getContext(), "提示","登录用户未实名认证，请在'我的嘉兴'app中实名后再使用市民卡服务","","",false,true, new CommonDialog.OnButtonClickListener(){

            @Override
            public void onCancelClick() {

            }
            @Override
            public void onConfirmClick() {

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()){
            dialog.showMiddleDialog();
        }
    }
    /**
     * performClick runs the login branch of onClick with the current field contents, the same as a
     * user tap.
     */
    public void sendAutoLogin(){
        mLoginBtn.performClick();
    }

}
