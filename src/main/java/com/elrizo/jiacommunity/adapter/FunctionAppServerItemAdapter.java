/*
 * Binds one FunctionApp to a grid cell, with an icon loaded from the app's icon URL (a round
 * default drawable stands in until it loads) and a title. FunctionAppServerListAdapter creates one
 * instance of it for each category row.
 */
package com.elrizo.jiacommunity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FunctionApp;

import app.image.ImageLoadUtils;

public class FunctionAppServerItemAdapter extends BaseQuickAdapter<FunctionApp, BaseViewHolder> {

    public FunctionAppServerItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FunctionApp functionApp){
        TextView tv = baseViewHolder.getView(R.id.item_function_app_title_tv);
        ImageView iv = baseViewHolder.getView(R.id.item_function_app_iv);
        ImageLoadUtils.loadUrlWithIcon(getContext(),functionApp.getAppIco(), R.drawable.ic_default_round, iv);
        // Shows getFixAppName rather than getAppName, unlike SearchAppAdapter, which shows the
        // plain name for the same model.
        tv.setText(functionApp.getFixAppName());
    }

}
