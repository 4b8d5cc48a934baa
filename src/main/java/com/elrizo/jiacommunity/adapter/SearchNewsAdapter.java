package com.elrizo.jiacommunity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.News;

/**
 * A search result row binds only the news title. Source, time and picture are left unbound.
 */
public class SearchNewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    public SearchNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, News news) {
        TextView tvNewsTitle = baseViewHolder.getView(R.id.item_home_search_news_title_tv);

        tvNewsTitle.setText(news.getTitle());
    }
}
