/*
 * Opens the card transaction query screen and hands a pager view a list of account categories plus
 * the page to open first. onCreate reads the OPEN_TYPE_PAGE extra, builds the categories and finds
 * the pager. Only then does it pass the items and the page, before calling pagerView.initData.
 */
package com.torvalin.service;

import android.os.Bundle;

import com.torvalin.service.model.HomeCategotyItem;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.view.SmCardDealQueryPagerView;

import java.util.ArrayList;

public class SmCardDealQueryActivity extends BaseActivity {
    private ArrayList<HomeCategotyItem> mList;
    private SmCardDealQueryPagerView pagerView;
    private String[] catenames = {" 市民卡账户 "," 补登账户 "," 市民卡钱包 "};
    private String[] types = {"02", "99", "01", "100"};
    public static final String OPEN_TYPE_PAGE = "intent.open.type.page";
    private String type;

    /**
     * Iterates over catenames and gives each name the type code at the same index as its cateId,
     * e.g. the second name gets "99".
     */
    private void initData() {
        mList = new ArrayList<>();
        int size = catenames.length;
        for (int i = 0; i < size; i++) {
            HomeCategotyItem item = new HomeCategotyItem();
            item.setCateName(catenames[i]);
            item.setCateId(types[i]);
            mList.add(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_torvalin_smcard_deal_query_layout);
        getBundle();
        initData();
        initViews();
        pagerView.setCategoryItems(mList);
        pagerView.setOpenPage(type);
        pagerView.initData();
    }

    public void getBundle(){
        // type is null when the caller sends no OPEN_TYPE_PAGE extra, and it is passed to
        // setOpenPage as is.
        type = getIntent().getStringExtra(OPEN_TYPE_PAGE);
    }

    public void initViews() {
        CommonTitleUtil.initCommonTitle(this, "卡交易查询", "", false, true);
        pagerView = findViewById(R.id.jxsm_smcard_deal_query_sub_view);
    }
}
