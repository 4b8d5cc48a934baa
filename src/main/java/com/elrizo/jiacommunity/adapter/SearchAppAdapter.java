package com.elrizo.jiacommunity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FunctionApp;

import app.image.ImageLoadUtils;

/**
 * Search results show one app icon and the plain app name.
 */
public class SearchAppAdapter extends BaseQuickAdapter<FunctionApp, BaseViewHolder> {

    public SearchAppAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FunctionApp functionApp) {
        ImageView ivAppIcon = baseViewHolder.getView(R.id.item_home_search_app_icon_iv);
        TextView tvAppName = baseViewHolder.getView(R.id.item_home_search_app_name_tv);

        ImageLoadUtils.loadUrlWithIcon(getContext(), functionApp.getAppIco(), R.drawable.ic_default_round, ivAppIcon);
        // Shows getAppName, while the function grid shows getFixAppName.
        tvAppName.setText(functionApp.getAppName());
    }
}
