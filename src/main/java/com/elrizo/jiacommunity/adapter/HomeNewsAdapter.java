package com.elrizo.jiacommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.News;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.ImageLoadUtils;

public class HomeNewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> implements LoadMoreModule {

    /**
     * A value of 1 gives 6dp sides with 20dp top and bottom, and 2 gives 16dp sides with 12dp top
     * and bottom. Any other value, including the default 0, leaves the padding unchanged.
     */
    public int paddingStyle;

    public HomeNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, News news) {
        RelativeLayout rl = baseViewHolder.getView(R.id.item_home_news_main_rl);
        TextView tvNewsTitle = baseViewHolder.getView(R.id.item_home_news_title);
        TextView tvNewsType  = baseViewHolder.getView(R.id.item_home_news_type_tv);
        TextView tvNewsTime  = baseViewHolder.getView(R.id.item_home_news_date_tv);
        ImageView ivNewsTitleImg = baseViewHolder.getView(R.id.item_home_news_img_iv);

        if (paddingStyle == 1) {
            rl.setPadding(SizeUtils.dp2px(6),SizeUtils.dp2px(20),SizeUtils.dp2px(6),SizeUtils.dp2px(20));
        } else if (paddingStyle == 2) {
            rl.setPadding(SizeUtils.dp2px(16),SizeUtils.dp2px(12),SizeUtils.dp2px(16),SizeUtils.dp2px(12));
        }

        tvNewsTitle.setText(news.getTitle());
        tvNewsType.setText(news.getSource());
        tvNewsTime.setText(news.getPublishTime());
        // Visibility is set in both branches because a recycled holder may still carry the
        // visibility of a previous item.
        if (TextUtils.isEmpty(news.getPic())) {
            ivNewsTitleImg.setVisibility(View.GONE);
        } else {
            ivNewsTitleImg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadUrlRounded(getContext(), news.getPic(), R.drawable.ic_default_square_big, ivNewsTitleImg, 5);
        }
    }

    /**
     * Applies only to rows bound after the call; rows already on screen keep their padding until
     * they are rebound.
     */
    public void setPaddingStyle(int paddingStyle) {
        this.paddingStyle = paddingStyle;
    }

}
