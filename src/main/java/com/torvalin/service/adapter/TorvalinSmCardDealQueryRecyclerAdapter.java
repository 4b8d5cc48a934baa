/*
 * Shows card transaction rows using one of two sections in a single item layout, chosen by the
 * public type field. When type equals "100", the other section shows the user name, date, amount
 * from getAmount() and idNum. Otherwise the main section shows trname, trdate and amt. Both
 * sections' views are looked up on inflation, but which section is visible is fixed then, so type
 * must be set before rows are created.
 */
package com.torvalin.service.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalin.service.R;
import com.torvalin.service.model.SmkTransactionDetail;

public class TorvalinSmCardDealQueryRecyclerAdapter extends ListViewAdapter<SmkTransactionDetail> {


    /**
     * Compared with "100" both when a row is inflated, to choose the visible section, and when it
     * is bound, to choose which fields to fill. Null or any other value selects the main section.
     */
    public String type;

    public TorvalinSmCardDealQueryRecyclerAdapter(Context context) {
        super(context);
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SmkTransactionDetail item;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout._jx_torvalin_smcard_deal_query_list_item, null);
            holder.mMainLayout = convertView.findViewById(R.id.jxsm_smcard_deal_all);
            holder.mChargeTxt = convertView.findViewById(R.id.jxsm_smcard_title_txt);
            holder.mDateTxt = convertView.findViewById(R.id.jxsm_smcard_date_txt);
            holder.mChargeMoneyTxt = convertView.findViewById(R.id.jxsm_smcard_money_txt);

            holder.mMainOtherLayout = convertView.findViewById(R.id.jxsm_smcard_other_deal_all);
            holder.mChargeOtherTxt = convertView.findViewById(R.id.jxsm_smcard_other_title_txt);
            holder.mDateOtherTxt = convertView.findViewById(R.id.jxsm_smcard_other_date_txt);
            holder.mCardNoOtherTxt = convertView.findViewById(R.id.jxsm_smcard_other_cardno_txt);
            holder.mChargeMoneyOtherTxt = convertView.findViewById(R.id.jxsm_smcard_other_money_txt);

            if ("100".equals(type)) {
                holder.mMainLayout.setVisibility(View.GONE);
                holder.mMainOtherLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mMainOtherLayout.setVisibility(View.GONE);
                holder.mMainLayout.setVisibility(View.VISIBLE);
            }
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
            if ("100".equals(type)) {
                holder.mChargeOtherTxt.setText(item.userName);
                // An empty date hides the view with INVISIBLE, which keeps its space so the row
                // does not shift. A later non-empty date on a recycled row makes it visible again.
                if (TextUtils.isEmpty(item.trdate)) {
                    holder.mDateOtherTxt.setVisibility(View.INVISIBLE);
                } else {
                    holder.mDateOtherTxt.setText(item.trdate);
                    holder.mDateOtherTxt.setVisibility(View.VISIBLE);
                }
                // The amount is written on every bind, as an empty string when missing, so a
                // recycled row never keeps the previous item's amount.
                if (!TextUtils.isEmpty(item.getAmount())) {
                    holder.mChargeMoneyOtherTxt.setText(item.getAmount());
                } else {
                    holder.mChargeMoneyOtherTxt.setText("");
                }
                holder.mCardNoOtherTxt.setText(item.idNum);

            } else {
                // trname and trdate are written without empty checks; only the amount is tested.
                holder.mChargeTxt.setText(item.trname);
                holder.mDateTxt.setText(item.trdate);
                if (!TextUtils.isEmpty(item.amt)) {
                    holder.mChargeMoneyTxt.setText(item.amt);
                } else {
                    holder.mChargeMoneyTxt.setText("");
                }
            }
        }
        return convertView;
    }


    /**
     * Holds both sections' views, all looked up on inflation, so either section can be bound from
     * the same row.
     */
    public class ViewHolder {
        private View mMainLayout;
        private View mMainOtherLayout;
        public TextView mChargeTxt;
        public TextView mDateTxt;
        public TextView mChargeMoneyTxt;

        public TextView mChargeOtherTxt;
        public TextView mDateOtherTxt;
        public TextView mCardNoOtherTxt;
        public TextView mChargeMoneyOtherTxt;

        private ViewHolder() {}
    }
}
