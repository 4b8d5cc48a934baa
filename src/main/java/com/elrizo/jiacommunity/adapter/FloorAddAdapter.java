/*
 * Lists floors to pick from and tracks at most one selected floor id. toggleSelectedFloor sets or
 * clears selectedFloorId, and convert colours the matching row blue and shows its check mark.
 * setCheckHidden skips all selection styling. scrollToFloorInitial needs a LinearLayoutManager
 * supplied through setLayoutManager before it can jump to the first floor with a matching initial.
 */
package com.elrizo.jiacommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FloorInitItem;

public class FloorAddAdapter extends BaseQuickAdapter<FloorInitItem, BaseViewHolder> {

    /**
     * 0 means nothing is selected, and toggleSelectedFloor resets the field to 0 when the same
     * floor is chosen again.
     */
    public int selectedFloorId = 0;

    public boolean checkHidden = false;

    public LinearLayoutManager layoutManager;



    public FloorAddAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, FloorInitItem item){

        TextView tvFloor = helper.getView(R.id.item_floor_add_floor);
        TextView tvAreaName = helper.getView(R.id.item_floor_add_area_name);
        ImageView imgCheck = helper.getView(R.id.item_floor_add_check);

        // When hidden, this branch changes only the check icon and leaves the text colours as they
        // were.
        if (checkHidden) {
            imgCheck.setVisibility(View.GONE);
        } else {

            if (selectedFloorId == item.getFloorId()) { // 被选择的项
                tvFloor.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                tvAreaName.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                imgCheck.setVisibility(View.VISIBLE);
            } else { // 未被选择的项
                tvFloor.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                tvAreaName.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
                imgCheck.setVisibility(View.GONE);
            }
        }

        tvFloor.setText(item.getFloor());
        tvAreaName.setText(item.getAreaName());
    }

    /**
     * 获取当前选择的楼层ID
     *
     * @return 当前选择的楼层ID
     */
    public int getSelectedFloorId(){

        return selectedFloorId;
    }

    /**
     * 根据楼层首字母首字母滚动到指定位置
     *
     * @param initial 楼层首字母
     */
    public void scrollToFloorInitial(String initial){

        // Returns without scrolling on an empty list or an empty initial.
        if (getData() == null || getData().isEmpty()) return;
        if (TextUtils.isEmpty(initial)) return;
        final int count = getData().size();
        for (int i = 0; i < count; i++) {
            // Scans in list order, so the first match wins: for initials "A", "B", "B" and target
            // "B" it scrolls to index 1. Without a layout manager the scan stops at the first
            // match without scrolling, and with no match nothing happens.
            if (!TextUtils.equals(initial, getData().get(i).getFloorInitial())) continue;
            if (layoutManager == null) return;
            // An offset of 0 places the matched row at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(i, 0);
            break;
        }
    }

    /**
     * 设置不需要选择框
     *
     * @param hidden 不需要选择框
     */
    public void setCheckHidden(boolean hidden){

        checkHidden = hidden;
    }

    /**
     * 设置RecyclerView布局管理器
     *
     * @param layoutManager RecyclerView布局管理器
     */
    public void setLayoutManager(LinearLayoutManager layoutManager){

        this.layoutManager = layoutManager;
    }

    /**
     * 切换选择与取消状态
     *
     * @param floorId 楼层ID
     */
    public void toggleSelectedFloor(int floorId){

        // Choosing the selected floor again clears it: with selectedFloorId 5, toggling 5 gives 0
        // and toggling 7 gives 7. Rows redraw only after the caller refreshes the list.
        if (floorId == selectedFloorId) {
            selectedFloorId = 0;
        } else {
            selectedFloorId = floorId;
        }
    }
}
