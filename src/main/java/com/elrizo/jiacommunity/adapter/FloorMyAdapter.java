/*
 * Lists the user's floors and marks one with blue text, a blue border and a "current" badge. Each
 * row can also show a delete control. The mark needs the row's id to equal selectedFloorId and its
 * current flag to be 1. setSelectedFloorId and setDeleteHidden only store values, which take
 * effect the next time rows are bound.
 */
package com.elrizo.jiacommunity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Floor;

public class FloorMyAdapter extends BaseQuickAdapter<Floor, BaseViewHolder> {

    public int selectedFloorId = 0;

    public boolean deleteHidden = false;

    public FloorMyAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Floor item){

        RelativeLayout layoutMain = helper.getView(R.id.item_floor_my_main);
        TextView tvFloor = helper.getView(R.id.item_floor_my_floor);
        TextView current = helper.getView(R.id.item_floor_my_current);
        LinearLayout layoutDelete = helper.getView(R.id.item_floor_my_delete);

        // Visibility is set both ways so recycled rows follow the current flag.
        if (deleteHidden) {
            layoutDelete.setVisibility(View.GONE);
        } else {
            layoutDelete.setVisibility(View.VISIBLE);
        }

        tvFloor.setText(item.getFloor());

        // Both conditions must hold. A row with the selected id but current 0, or with current 1
        // but another id, is drawn unselected.
        if (selectedFloorId == item.getFloorId() && item.getCurrent() == 1) { // 被选择的项
            tvFloor.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            current.setVisibility(View.VISIBLE);
            layoutMain.setBackgroundResource(R.drawable.shape_solid_white_stroke_blue_radius10);
        } else { // 未被选择的项
            tvFloor.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            current.setVisibility(View.GONE);
            layoutMain.setBackgroundResource(R.drawable.shape_solid_white_stroke_grey_radius10);
        }
    }

    /**
     * 设置是否隐藏删除按钮
     *
     * @param hidden 是否隐藏删除按钮
     */
    public void setDeleteHidden(boolean hidden){

        this.deleteHidden = hidden;
    }

    /**
     * 更新选择的楼层ID
     *
     * @param floorId 楼层ID
     */
    public void setSelectedFloorId(int floorId){

        this.selectedFloorId = floorId;
    }
}
