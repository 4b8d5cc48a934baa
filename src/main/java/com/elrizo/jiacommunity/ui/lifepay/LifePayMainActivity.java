/*
 * Shows the life-payment home screen with a blue "缴费记录" title-bar action and three entries for
 * adding an electricity, water or gas account. Each entry sends its clicks to onClick, which opens
 * AddLifePayAccountActivity with the matching fee code in "type_pay".
 */
package com.elrizo.jiacommunity.ui.lifepay;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLifePayMainBinding;

/**
 * 生活缴费首页
 */

public class LifePayMainActivity extends BaseActivity<ActivityLifePayMainBinding> {


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

        TextView tx = new TextView(this);
        tx.setTextColor(ContextCompat.getColor(this, R.color.blue));
        tx.setText("缴费记录");
        tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addActionView(tx);

        tx.setOnClickListener(view -> {

        });

        // All three entries share this activity's onClick, which tells them apart by view id.
        binding.llAddElectricityPay.setOnClickListener(this);
        binding.llAddWaterPay.setOnClickListener(this);
        binding.llAddGasPay.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("生活缴费");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A fresh Bundle is made on every click, so a code from an earlier click never carries
        // over.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.ll_add_electricity_pay:// 电费
                // The codes 1, 2 and 3 must match the checks in
                // AddLifePayAccountActivity.initView, which sets the icon and title from them.
                b.putInt("type_pay", 1);
                openActivityWithBundle(AddLifePayAccountActivity.class, b);
                break;
            case R.id.ll_add_water_pay:// 水费
                b.putInt("type_pay", 2);
                openActivityWithBundle(AddLifePayAccountActivity.class, b);
                break;
            case R.id.ll_add_gas_pay:// 燃气费
                b.putInt("type_pay", 3);
                openActivityWithBundle(AddLifePayAccountActivity.class, b);
                break;
            // Any other id, such as the title-bar text, opens nothing here.
            default:
                break;
        }
    }
}
