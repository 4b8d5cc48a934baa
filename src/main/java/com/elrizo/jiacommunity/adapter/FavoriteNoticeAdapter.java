/*
 * Binds favourited notices into rows of title, source and date, each taken straight from the
 * Favorite item. LoadMoreModule lets the list page in further results.
 */
package com.elrizo.jiacommunity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Favorite;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class FavoriteNoticeAdapter extends BaseQuickAdapter<Favorite, BaseViewHolder> implements LoadMoreModule {

    public FavoriteNoticeAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Favorite item){

        TextView tvTitle = helper.getView(R.id.item_favorite_notice_title_tv);
        TextView tvSource = helper.getView(R.id.item_favorite_notice_source_tv);
        TextView tvDate = helper.getView(R.id.item_favorite_notice_date_tv);

        tvTitle.setText(item.getTitle());
        tvSource.setText(item.getSource());
        // Unlike the news list, the date string is shown exactly as stored, with no reformatting.
        tvDate.setText(item.getDate());
    }
}
