package com.elrizo.jiacommunity.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Notice;

import app.image.StringUtils;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Notice notice) {
        TextView tvPushTime     = baseViewHolder.getView(R.id.item_notice_push_time_tv);
        TextView tvTitle        = baseViewHolder.getView(R.id.item_notice_title_tv);
        TextView tvContent      = baseViewHolder.getView(R.id.item_notice_content_tv);

        // Any isRead value above zero counts as read and greys both the title and the body. Zero
        // or below uses the normal title colour and the dark-grey body colour. Both branches set
        // both colours, so recycled rows don't keep the previous item's state.
        if (notice.getIsRead() > 0) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_middle));
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_middle));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
        }

        tvPushTime.setText(notice.getPushTime());
        tvTitle.setText(notice.getTitle());
        tvContent.setText(StringUtils.stripHtml(notice.getNotice()));
    }
}
