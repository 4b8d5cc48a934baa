/*
 * Renders favourited news items in the home news row layout, with paging support from
 * LoadMoreModule. Each row shows the title, the source and the date reduced to day precision. A
 * rounded thumbnail appears only when the item has a picture URL.
 */
package com.elrizo.jiacommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Favorite;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FavoriteNewsAdapter extends BaseQuickAdapter<Favorite, BaseViewHolder> implements LoadMoreModule {

    public FavoriteNewsAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Favorite item){

        RelativeLayout mainLayout = helper.getView(R.id.item_home_news_main_rl);
        TextView title = helper.getView(R.id.item_home_news_title);
        TextView tvType = helper.getView(R.id.item_home_news_type_tv);
        TextView date = helper.getView(R.id.item_home_news_date_tv);
        ImageView imgNews = helper.getView(R.id.item_home_news_img_iv);

        // Padding is set in code on every bind: 16dp left and right and 20dp top and bottom, each
        // converted to pixels.
        mainLayout.setPadding(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(20.0F), SizeUtils.dp2px(16.0F), SizeUtils.dp2px(20.0F));

        title.setText(item.getTitle());
        tvType.setText(item.getSource());
        // Parses the stored "yyyy-MM-dd HH:mm:ss" text into milliseconds and formats it again as
        // "yyyy-MM-dd", which drops the time of day. Two new SimpleDateFormat objects are built on
        // each bind.
        date.setText(TimeUtils.millis2String(TimeUtils.string2Millis(item.getDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));

        // GONE removes the thumbnail from the layout entirely. VISIBLE is restored in the other
        // branch for recycled rows.
        if (TextUtils.isEmpty(item.getPic())) {
            imgNews.setVisibility(View.GONE);
        } else {
            imgNews.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadUrlRounded(getContext(), item.getPic(),
                    R.drawable.ic_default_square_big, imgNews, 5);
        }
    }
}
