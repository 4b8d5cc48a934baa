/*
 * Shows function app shortcuts as an icon and a title, with a round default drawable passed to the
 * loader. An item flagged as the all-apps entry uses a bundled icon; every other item loads its
 * icon from a URL.
 */
package com.elrizo.jiacommunity.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FunctionApp;

import app.image.ImageLoadUtils;

public class FunctionAppListAdapter extends BaseQuickAdapter<FunctionApp,BaseViewHolder> {

    public FunctionAppListAdapter(int layoutResId, Activity activity) {

        super(layoutResId);
    }
    public FunctionAppListAdapter(int layoutResId) {

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, FunctionApp item) {


        TextView tvTitle = helper.getView(R.id.item_function_app_title_tv);
        ImageView ivFunction = helper.getView(R.id.item_function_app_iv);

        // Both branches take the title from getFixAppName; only the image source differs.
        if (item.isAllApp()) {
            ImageLoadUtils.loadResourceWithPlaceholder(getContext(), R.drawable.ic_all_app, R.drawable.ic_default_round, ivFunction);
            tvTitle.setText(item.getFixAppName());
        }else {
            ImageLoadUtils.loadUrlWithIcon(getContext(), item.getAppIco(), R.drawable.ic_default_round, ivFunction);
            tvTitle.setText(item.getFixAppName());

        }
    }
}
