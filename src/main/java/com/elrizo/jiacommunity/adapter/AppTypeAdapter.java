/*
 * Renders a list of app categories and marks one row as selected by comparing its type id with
 * selectedId. The selected row gets blue text on a white background; every other row gets the
 * default text colour on light grey.
 */
package com.elrizo.jiacommunity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.AppList;

public class AppTypeAdapter extends BaseQuickAdapter<AppList,BaseViewHolder> {
    /**
     * Starts at 0, so no row is highlighted unless some category has type id 0.
     */
    public int selectedId=0;
    public AppTypeAdapter(int layoutResId) {

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, AppList item) {
        TextView textView = helper.getView(R.id.item_app_type_tv);
        LinearLayout llMain = helper.getView(R.id.item_app_type_main_ll);
        if (selectedId == item.getAppTypeId()) { // 被选择的项
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            llMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else { // 未被选择的项
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            llMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_fa));
        }
        textView.setText(item.getAppType());
    }

    /**
     * 更新点击选择的类型ID
     *
     * @param selectedId 类型ID
     */
    public void setSelectedId(int selectedId) {
        // Only stores the id. Because convert reads it at bind time, rows repaint only after the
        // caller refreshes the list.
        this.selectedId = selectedId;
    }
}
