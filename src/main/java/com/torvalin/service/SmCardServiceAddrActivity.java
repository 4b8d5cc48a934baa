/*
 * Shows the citizen-card service-point list: onCreate sets the layout and initViews, which titles
 * the page, points the custom list view at the point-map query endpoint and starts loading. The
 * title bar's right icon opens the nearest-points screen.
 */
package com.torvalin.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.model.HomeCategotyItem;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.SmcardServiceAddrView;

import java.util.ArrayList;

/**
 * 市民卡服务网点页面
 *
 */
public class SmCardServiceAddrActivity extends BaseActivity implements
        View.OnClickListener {

    public ImageView rightImageView;

    private SmcardServiceAddrView pagerView;
    private ArrayList<HomeCategotyItem> mList;

    public void initViews() {
        CommonTitleUtil.initCommonTitle(this, "服务网点", R.drawable._jx_near_addr_icon, false, false);
        rightImageView = findViewById(R.id.common_title_right_imageview);
        pagerView = findViewById(R.id.jxsm_smcard_service_addr_view);
        // The "0" argument selects this page's mode in the shared list view; the request URL must
        // be set before requestData starts the fetch.
        pagerView.setRequestUrl(HttpAddress.COMMON_API + "sdk/pointMapInfo/queryPointMapList", "0");
        pagerView.requestData();
        rightImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //附近网点
        if (view.getId() == R.id.common_title_right_imageview) {
            // Other views never reach this handler, since only the title icon gets this listener.
            Util.toNearestActivity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_torvalin_smcard_service_addr_layout);
        initViews();
    }

}
