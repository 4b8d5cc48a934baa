/*
 * Lists HomeSubItem names in single-text rows. getView colors the row whose position equals
 * positionSelected with the theme color and every other row black.
 */
package com.torvalin.service.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalin.service.R;
import com.torvalin.service.model.HomeSubItem;

public class TorvalinSmCardQueryParamAdapter extends ListViewAdapter<HomeSubItem> {

    public TorvalinSmCardQueryParamAdapter(Context context) {
        super(context);
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final HomeSubItem item;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout._jx_torvalin_smcard_query_params_item, null);
            holder.mChargeTxt = convertView.findViewById(R.id.jxsm_smcard_title_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of mList returns the row without binding it.
        if (position >= mList.size()) {
            return convertView;
        }
        item = mList.get(position);
        if (item != null) {
            // The color is set on every bind in both branches, so a recycled row loses any earlier
            // highlight.
            if (positionSelected == position) {
                holder.mChargeTxt.setTextColor(mContext.getResources().getColor(R.color._jx_theme_color_bg));
            } else {
                holder.mChargeTxt.setTextColor(mContext.getResources().getColor(R.color._jx_black_333333_color));
            }
            holder.mChargeTxt.setText(item.name);
        }
        return convertView;
    }

    /**
     * Starts at -1, matching no position, so no row is highlighted. getView reads this field
     * rather than the inherited currentSelectedPosition.
     */
    private int positionSelected = -1;

    public class ViewHolder {
        public TextView mChargeTxt;

        private ViewHolder() {}
    }
}
