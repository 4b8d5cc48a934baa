/*
 * Drives the citizen-card loss-report screen: the user enters a service password, confirms in a
 * dialog, and confirm posts a signed request carrying the encrypted password, appId and user
 * token. On success a second dialog explains the temporary loss report, and when the response
 * includes both a bank name and a bank phone number its confirm button opens the phone dialer.
 * Either button of that dialog closes the screen. onClick also toggles whether the password field
 * shows its text.
 */
package com.torvalin.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.SmkReportResp;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.SecurityUtil;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.CommonDialog;
import com.torvalin.service.view.CustomProgressDialog;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.TreeMap;

/**
 * 市民卡挂失页面
 */
public class SmCardReportActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText mSmkPasswordEdt;
    /**
     * true means the password is currently masked, so the next tap on the eye icon reveals it.
     */
    private boolean isShowPwd = true;

    private TextView mAuthBtnTxt;

    private EditText mIdCardEdt;

    private ImageView mPasswordShowImg;

    /**
     * Kept as a field so its own cancel callback can dismiss it before the activity finishes.
     */
    private CommonDialog mDialog;

    private void confirm(final String smkPwd) {
        CustomProgressDialog.showLoading(SmCardReportActivity.this, "加载中...");
        GsonRequest request = new GsonRequest(HttpAddress.COMMON_API + "sdk/smkunify/smkNewCardLoss",
                SmkReportResp.class);
        TreeMap<String, Object> maps = new TreeMap<String, Object>();
        // The password is encrypted before it goes into the map, so the sign computed below covers
        // the encrypted value rather than the typed one.
        maps.put("password", SecurityUtil.encrypt(smkPwd));
        maps.put("appId", TorvaLinService.getParamInfo() != null ? TorvaLinService.getParamInfo().appId : null);
        maps.put("userToken", SDKCache.getInstance().getAccessToken(TorvaLinService.getContext()));
        request.add(maps);
        request.add("sign", Util.MD5(Util.createSign(maps, SDKCache.getInstance().getKey())));


        RequestManager.getInstance().add(0, request, new HttpResponseListener(
                mContext) {

            @Override
            public void onSucceed(Object result) {
                if (result instanceof SmkReportResp) {
                    final SmkReportResp resp = (SmkReportResp) result;
                    String code = resp.code;
                    // Only a success code opens the result dialog; other codes show the server's
                    // message and leave the screen open.
                    if (HttpCodeConsts.SUCCESS.equals(code)) {
                        String rightText;
                        StringBuffer msg = new StringBuffer();
                        boolean hasPhone = false;
                        // 有银行名称和客服电话时提供拨打按钮
                        if (!TextUtils.isEmpty(resp.getBankPhone()) && !TextUtils.isEmpty(resp.getBankname())) {
                            hasPhone = true;
                            msg.append("您的市民卡已临时挂失，有效期为5天，5天后系统将自动解挂。"
                                    + "金融市民卡请同时挂失金融账户:" + resp.getBankname() + "，客服电话：" + resp.getBankPhone());
                            rightText = "拨打";
                        } else {
                            msg.append("您的市民卡已临时挂失，有效期为5天，5天后系统将自动解挂。"
                                    + "金融市民卡的金融账户请通过所属银行客服电话进行挂失!");
                            rightText = "确定";
                        }
                        // The response may arrive after the user has left the screen, and showing
                        // a dialog on a finishing activity would fail, so the result is dropped in
                        // that case.
                        if (isFinishing()) {
                            return;
                        }
                        // hasPhone is passed to the dialog along with the right-button label, so
                        // the dial variant and the plain confirm variant share one dialog.
                        mDialog = new CommonDialog(mContext, "提示", msg.toString(), "取消", rightText,
                                hasPhone, true, new CommonDialog.OnButtonClickListener() {

                            @Override
                            public void onConfirmClick() {
                                // Repeats the bank-name and phone test from above; when either is
                                // empty the confirm button just finishes the activity.
                                if (!TextUtils.isEmpty(resp
                                        .getBankPhone())
                                        && !TextUtils.isEmpty(resp
                                        .getBankname())) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:"
                                                    + resp.getBankPhone()));
                                    startActivity(intent);
                                }
                                finish();
                            }

                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                                finish();
                            }
                        });

                        // Tapping outside the dialog dismisses it without calling either listener,
                        // so the activity stays open.
                        mDialog.setCanceledOnTouchOutside(true);
                        if (!mDialog.isShowing()) {
                            mDialog.showMiddleDialog();
                        }
                    } else {
                        showToast(resp.message);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                showToast("挂失请求失败，请稍后重试");
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure, so the loading dialog is always closed here.
                super.onFinish(what);
                CustomProgressDialog.stopLoading();
            }
        }, false);
    }

    public void bindListener() {
        mAuthBtnTxt.setOnClickListener(this);
        mPasswordShowImg.setOnClickListener(this);
    }

    public void initViews() {
        CommonTitleUtil.initCommonTitle(this, "市民卡挂失", "", false, true);
        mIdCardEdt = findViewById(R.id.torvalin_smk_auth_idcard_input_edt);
        mSmkPasswordEdt = findViewById(R.id.torvalin_smk_auth_password_input_edt);
        mAuthBtnTxt = findViewById(R.id.torvalin_smk_auth_button_txt);
        mPasswordShowImg = findViewById(R.id.torvalin_smk_password_show_img);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.torvalin_smk_password_show_img) {
            // Changing the input type resets the cursor, which is why the following lines move it
            // back to the end of the text.
            if (isShowPwd) {
                isShowPwd = false;
                mSmkPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                mPasswordShowImg.setImageResource(R.drawable._jx_torvalin_login_hidden_password_icon);
            } else {
                isShowPwd = true;
                mSmkPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                mPasswordShowImg.setImageResource(R.drawable._jx_torvalin_login_show_password_icon);
            }
            // 切换后将EditText光标置于末尾
            String text = mSmkPasswordEdt.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                mSmkPasswordEdt.setSelection(text.length());
            }
        } else if (id == R.id.torvalin_smk_auth_button_txt) {
            // Only an empty password is rejected here; no other format checks are done before
            // sending.
            final String pwd = mSmkPasswordEdt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showToast("市民卡服务密码不能为空，请输入");
                return;
            }
            // 确定进行市民卡挂失
            CommonDialog dialog = new CommonDialog(mContext, "提示", "确定挂失吗?",
                    "取消", "确定", new CommonDialog.OnButtonClickListener() {

                @Override
                public void onConfirmClick() {
                    // The request is only sent after this confirmation; cancelling leaves the
                    // entered password in place and sends nothing.
                    confirm(pwd);
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.setTextGravity(CommonDialog.GRAVITY_DEFAULT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dialog.showDialog();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindListener, which sets listeners on the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_torvalin_smcard_report_layout);
        initViews();
        bindListener();
    }

}
