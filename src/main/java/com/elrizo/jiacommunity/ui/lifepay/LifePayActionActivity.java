/*
 * Shows the life-payment screen and adds a blue 15 sp "缴费记录" text to the title bar through
 * addActionView. The text is built in code, and its click listener has an empty body.
 */
package com.elrizo.jiacommunity.ui.lifepay;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLifePayActionBinding;

/**
 * 生活缴费
 */

public class LifePayActionActivity extends BaseActivity<ActivityLifePayActionBinding> {

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

        // Built in code rather than inflated, so its colour and 15 sp size are set here before it
        // is added as a title-bar action.
        TextView tx = new TextView(this);
        tx.setTextColor(ContextCompat.getColor(this, R.color.blue));
        tx.setText("缴费记录");
        tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addActionView(tx);

        tx.setOnClickListener(view -> {

        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("生活缴费");
    }

}
