/*
 * Collects free-text feedback and posts it to the server. A text watcher enables the confirm
 * button only for 3 to 500 characters and cuts longer input back to 500. onClick trims the text,
 * skips an empty result and sends it as JSON with an Android source tag. A result of 1 shows a
 * toast and closes the screen, and request errors go to FeedbackSubmitErrorHandler.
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
import com.elrizo.jiacommunity.databinding.ActivityFeedbackBinding;

import app.config.ApiError;
import app.net.callback.FeedbackSubmitErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * function: 意见反馈
 */

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        binding.tvFeedBackConfirm.setOnClickListener(this);
        binding.etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below 3 characters the button is dimmed and made unclickable; the count is taken
                // on the untrimmed text.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 3) {
                    binding.tvFeedBackConfirm.setClickable(false);
                    binding.tvFeedBackConfirm.setAlpha(0.5f);
                } else {
                    if (!TextUtils.isEmpty(s.toString()) && s.length() > 500) {
                        ToastUtils.showShort("已超过500字，请输入3~500个字");
                        // Cutting to 500 and calling setText re-enters this watcher. For example,
                        // 501 characters become 500, which is not above 500, so the second pass
                        // enables the button.
                        String fixedText = s.toString().substring(0, 500);
                        binding.etFeedBack.setText(fixedText);
                        binding.etFeedBack.setSelection(fixedText.length());
                    } else {
                        binding.tvFeedBackConfirm.setClickable(true);
                        binding.tvFeedBackConfirm.setAlpha(1f);
                    }
                }
            }
        });

        KeyboardUtils.showSoftInput(binding.etFeedBack);

        // Setting empty text fires the watcher, so the button starts out disabled.
        binding.etFeedBack.setText("");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_feed_back_confirm:
                String feedback = binding.etFeedBack.getText().toString().trim();
                // This check is needed because the watcher counts spaces: three spaces pass the
                // length check but trim to an empty string, so this returns without sending.
                if (TextUtils.isEmpty(feedback)){
                    return;
                }
                RxHttpJsonParam request = RxHttp.postJson("glb/feedback/create");
                request.add("feedback", feedback);
                request.add("feedbackSource", "Android");

                // asData parses the response payload as an Integer, observeOn delivers it on the
                // main thread, and failures go to the shared handler instance.
                request.asData(Integer.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSubmitResult, FeedbackSubmitErrorHandler.instance);

                break;
        }

    }

    private void handleSubmitResult(Integer result) throws Exception {
        // Only a result of 1 counts as success; any other value leaves the screen open with no
        // message.
        if (result == 1) {
            ToastUtils.showShort("提交成功");
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("建议反馈");

    }

    public static void onSubmitError(ApiError error) throws Exception {
        ToastUtils.showShort(error.getMessage());
    }
}
