/*
 * Edits the user's nickname. initData reads the current name from the saved-state bundle into
 * nickName. initView puts that name into the field with the cursor at the end and opens the
 * keyboard, while a watcher dims the confirm button whenever the field is empty. Confirm posts the
 * trimmed text, and a result of 1 broadcasts login_status_change, returns RESULT_OK and closes the
 * screen.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityNickNameBinding;

import com.blankj.utilcode.util.BusUtils;
import app.config.ApiError;
import app.net.callback.NickNameUpdateErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * function: 昵称
 */

public class NickNameActivity extends BaseActivity<ActivityNickNameBinding> {

    /**
     * Holds the starting nickname, which defaults to an empty string when the bundle lacks
     * nick_name. It must be set before initView, which calls nickName.length().
     */
    public String nickName;

    @Override
    public void initData(Bundle savedInstanceState) {
        nickName = savedInstanceState.getString("nick_name", "");
    }

    @Override
    public void initView() {
        binding.tvNickNameConfirm.setOnClickListener(this);
        binding.etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvNickNameConfirm.setClickable(false);
                    binding.tvNickNameConfirm.setAlpha(0.5f);
                } else {
                    binding.tvNickNameConfirm.setClickable(true);
                    binding.tvNickNameConfirm.setAlpha(1f);
                }
            }
        });

        // setText fires the watcher, so an empty starting name leaves the button disabled and a
        // non-empty one enables it.
        binding.etNickName.setText(nickName);
        binding.etNickName.setSelection(nickName.length());
        KeyboardUtils.showSoftInput(binding.etNickName);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_nick_name_confirm:
                String newNickName = binding.etNickName.getText().toString().trim();
                RxHttpJsonParam request = RxHttp.postJson("user/users/update/nickname");
                request.add("nickname", newNickName);

                // The payload is parsed as an Integer and handled on the main thread; errors go to
                // NickNameUpdateErrorHandler.instance.
                request.asData(Integer.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleUpdateResult, NickNameUpdateErrorHandler.instance);

                break;
        }
    }

    private void handleUpdateResult(Integer result) throws Exception {
        // Any result other than 1 keeps the screen open without a message.
        if (result == 1) {
            ToastUtils.showShort("修改成功");
            // This is the same event tag that SettingActivity posts after logout.
            BusUtils.post("login_status_change");
            setResult(RESULT_OK);
            finish();
        }
    }

    public static void onUpdateError(ApiError error) throws Exception {
        ToastUtils.showShort(error.getMessage());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("昵称");
    }
}
