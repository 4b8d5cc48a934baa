/*
 * Shows the list of points for 诊间结算: initViews titles the page with a help icon, points the custom
 * list view at the corporation-list endpoint and starts loading it. Tapping the help icon opens
 * WebViewActivity on the help URL, with 诊间结算 passed as its title.
 */
package com.torvalin.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.view.SmcardZhenJianjiesuanView;

/**
 * 市民卡诊间结算网点页面
 */
public class SmCardZhenjianjiesuanActivity extends BaseActivity implements
        View.OnClickListener {

    public ImageView rightImageView;
    private SmcardZhenJianjiesuanView pagerView;

    public void initViews() {
        CommonTitleUtil.initCommonTitle(this, "诊间结算网点", R.drawable._jx_zjjs_help_icon, false, false);
        rightImageView = findViewById(R.id.common_title_right_imageview);
        pagerView = findViewById(R.id.jxsm_smcard_zhjs_addr_view);
        // Passes "1" where the service-point page passes "0"; the URL must be set before
        // requestData starts the fetch.
        pagerView.setRequestUrl(HttpAddress.COMMON_API + "sdk/corp/queryCorpList", "1");
        pagerView.requestData();
        rightImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_title_right_imageview) {
            // WebViewActivity receives the page address as the intent data and its title under
            // INTENT_KEY.
            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.setData(Uri.parse(HttpAddress.ZJJS_HELP_URL));
            intent.putExtra(WebViewActivity.INTENT_KEY, "诊间结算");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_torvalin_smcard_zhenjianjiesuan_addr_layout);
        initViews();
    }

}
