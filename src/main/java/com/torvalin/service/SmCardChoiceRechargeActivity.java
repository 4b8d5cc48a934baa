/*
 * Shows a single wallet recharge option with an animated GIF. Tapping it opens
 * SmCardRechargeActivity with the wallet recharge type and its own title. initViews must run
 * before bindListener, because the click listener is set on the layout that initViews looks up.
 */
package com.torvalin.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.ScreenUtil;

import com.bumptech.glide.Glide;

public class SmCardChoiceRechargeActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout mWalletAccountLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_torvalin_smcard_choice_recharge_layout);
        initViews();
        bindListener();
    }

    public void initViews() {
        CommonTitleUtil.initCommonTitle(this, "公交账户充值", "", false, true);
        mWalletAccountLayout = findViewById(R.id.torvalin_recharge_account_wallet_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWalletAccountLayout.getLayoutParams();
        // screenWidth is divided by 5 in integer arithmetic before scaling. For example, 1080
        // gives 216, times 2.2 is 475.2, which is truncated to 475 px. The cast requires the
        // option's parent to be a LinearLayout.
        layoutParams.height = (int) (ScreenUtil.screenWidth / 5 * 2.2);
        mWalletAccountLayout.setLayoutParams(layoutParams);

        ImageView walletGifView = findViewById(R.id.torvalin_recharge_account_wallet_img_animal_1);
        Glide.with(this).asGif().load(R.drawable._jx_wallet_recharge_animal_1).into(walletGifView);
    }

    public void bindListener() {
        mWalletAccountLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the wallet layout has this listener, so other ids fall through and the empty intent
        // is not started.
        if(v.getId() == R.id.torvalin_recharge_account_wallet_layout){
            intent.setClass(mContext, SmCardRechargeActivity.class);
            intent.putExtra(SmCardRechargeActivity.INTENT_TITLE_KEY, "线上充值 线下补登");
            intent.putExtra(SmCardRechargeActivity.INTENT_RECHARGE_TYPE, SmCardRechargeActivity.INTENT_RECHARGE_TYPE_WALLET);
            startActivity(intent);
        }
    }
}
