package com.elrizo.jiacommunity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.MineItem;

public class MineListAdapter extends BaseQuickAdapter<MineItem, BaseViewHolder> {

    public MineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MineItem mineItem) {
        LinearLayout ll = baseViewHolder.getView(R.id.item_mine_main_ll);
        ImageView ivIcon = baseViewHolder.getView(R.id.item_mine_icon_iv);
        TextView tvTitle = baseViewHolder.getView(R.id.item_mine_title_tv);
        // With a single item, position 0 takes the first branch, so only the top corners are
        // rounded. Every branch sets a background, so a recycled row drops its old shape.
        if(baseViewHolder.getAdapterPosition() == 0){
            ll.setBackgroundResource(R.drawable.shape_solid_white_top_rradius10);
        }else if(baseViewHolder.getAdapterPosition() == this.getItemCount() - 1){
            ll.setBackgroundResource(R.drawable.shape_solid_white_bottom_rradius10);
        }else{
            ll.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        ivIcon.setImageResource(mineItem.getResId());
        tvTitle.setText(mineItem.getTitle());
    }
}
