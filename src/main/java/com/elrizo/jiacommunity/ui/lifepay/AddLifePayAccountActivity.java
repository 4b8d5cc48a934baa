/*
 * Shows the form for adding a utility payment account, set up by the fee code in the "type_pay"
 * extra. The code picks the icon and title: 1 for electricity, 2 for water, 3 for gas. The
 * agreement sentence gets a blue, non-underlined clickable span, and the next button sends its
 * clicks to onClick.
 */
package com.elrizo.jiacommunity.ui.lifepay;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLifePayAddBinding;

/**
 * 新增缴费账号
 */

public class AddLifePayAccountActivity extends BaseActivity<ActivityLifePayAddBinding> {

    /**
     * Defaults to 0 when the extra is missing; 0 or any code other than 1–3 leaves the layout's
     * own image and title.
     */
    public int payType;

    @Override
    public void initData(Bundle bundle) {
        payType = bundle.getInt("type_pay", 0);

    }

    @Override
    public void initView() {

        if (payType == 1) {// 电费
            binding.ivAddLifePayImg.setImageResource(R.drawable.ic_electricity);
            binding.tvAddLifePayTitle.setText("电费");

        } else if (payType == 2) {// 水费
            binding.ivAddLifePayImg.setImageResource(R.drawable.ic_water);
            binding.tvAddLifePayTitle.setText("水费");

        } else if (payType == 3) {// 燃气费
            binding.ivAddLifePayImg.setImageResource(R.drawable.ic_gas);
            binding.tvAddLifePayTitle.setText("燃气费");

        }

        String agreementStr = "我已阅读并同意《XXX生活缴费协议》";
        SpannableString spannableString = new SpannableString(agreementStr);

        // A transparent highlight stops a coloured background from flashing behind the span when
        // it is tapped.
        binding.tvAddLifePayAgreement.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AddLifePayAccountActivity.this, R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }

        }, 7, agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.tvAddLifePayAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvAddLifePayAgreement.setText(spannableString);

        binding.tvAddLifePayNext.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("新增缴费账号");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_add_life_pay_next:
                break;
        }
    }

}
