/*
 * Renders service-location rows from one inflated item layout that holds two sections. isZJJSFlag
 * selects the zjjs section: name, type, address and a logo loaded with Glide. Otherwise the
 * regular section shows title, description, time, address and phone, and isBudengFlag hides the
 * phone and description and swaps in zjjsname and timeDes. Tapping the address opens a location
 * screen through Util, and tapping the phone dials through LoadUrlManager. Rows are reused through
 * a ViewHolder stored as the view's tag.
 */
package com.torvalin.service.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.service.R;
import com.torvalin.service.model.SmkServiceAddrItem;
import com.torvalin.service.util.LoadUrlManager;
import com.torvalin.service.util.Util;

import com.bumptech.glide.Glide;

public class TorvalinServiceAddrQueryAdapter extends ListViewAdapter<SmkServiceAddrItem> {

    /**
     * Holds the same context as the inherited mContext; Glide and both click actions use it.
     */
    private Context mContext;
    /***判断是否使用的 zjjs */
    public boolean isZJJSFlag = false;
    /***判断是否使用的 补登缴费记录 */
    public boolean isBudengFlag = false;

    public TorvalinServiceAddrQueryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SmkServiceAddrItem item;
        // Which section is visible, and which views are looked up, is decided only when a row is
        // first inflated. Both flags must therefore be set before rows are created, because a
        // recycled row keeps the layout it was built with.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout._jx_torvalin_smcard_service_addr_query_list_item, null);
            holder.mMainLayout = convertView.findViewById(R.id.jxsm_smcard_deal_all);
            holder.mZjjsMainLayout = convertView.findViewById(R.id.jxsm_smcard_zjjs_addr_all);
            if (isZJJSFlag) {
                // In zjjs mode only the zjjs views are looked up and the regular text fields stay
                // null, which is why binding below tests the same flag.
                holder.mMainLayout.setVisibility(View.GONE);
                holder.mZjjsMainLayout.setVisibility(View.VISIBLE);

                holder.mZjjsTitleTxt = convertView.findViewById(R.id.jxsm_smcard_zjjs_title_txt);
                holder.mZjjsTypeTxt = convertView.findViewById(R.id.jxsm_smcard_zjjs_type_txt);
                holder.mZjjsAddrTxt = convertView.findViewById(R.id.jxsm_smcard_zjjs_addr_txt);
                holder.mLogoImg = convertView.findViewById(R.id.jxsm_smcard_zjjs_logo_img);
            } else {
                holder.mMainLayout = convertView.findViewById(R.id.jxsm_smcard_deal_all);
                holder.mTitleTxt = convertView.findViewById(R.id.jxsm_smcard_service_addr_title_txt);
                holder.mDescTxt = convertView.findViewById(R.id.jxsm_smcard_service_addr_desc_txt);
                holder.mDateTxt = convertView.findViewById(R.id.jxsm_smcard_service_addr_time_txt);
                holder.mAddrTxt = convertView.findViewById(R.id.jxsm_smcard_service_addr_txt);
                holder.mPhoneTxt = convertView.findViewById(R.id.jxsm_smcard_addr_phone_txt);
                holder.mAddrView = convertView.findViewById(R.id.jxsm_smcard_addr_addr_layout);
                holder.mPhoneView = convertView.findViewById(R.id.jxsm_smcard_addr_phone_layout);
                holder.mDateView = convertView.findViewById(R.id.jxsm_smcard_service_addr_time_layout);
                // Budeng rows have no phone area or description, so binding never shows them.
                if (isBudengFlag) {
                    holder.mPhoneView.setVisibility(View.GONE);
                    holder.mDescTxt.setVisibility(View.GONE);
                }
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
            if (isZJJSFlag) {
                holder.mZjjsTitleTxt.setText(item.zjjsname);
                holder.mZjjsTypeTxt.setText("类型：" + item.zjjshosType);
                holder.mZjjsAddrTxt.setText("地址：" + item.zjjsAddr);
                // Glide loads zjjsfilePath into the logo view with the shared context.
                Glide.with(mContext).load(item.zjjsfilePath).into(holder.mLogoImg);
            } else {
                holder.mTitleTxt.setText(item.title);
                holder.mDescTxt.setText(item.description);

                holder.mDateTxt.setText(item.dateTime);
                holder.mAddrTxt.setText(item.address);
                holder.mPhoneTxt.setText(item.phone);
                // Listeners are set again on every bind and capture the current item, so a reused
                // row acts on its new item.
                holder.mAddrView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.toLocationActivity(mContext, item);
                    }
                });
                holder.mPhoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String bdphone = item.phone;
                        //这里监测一下 防止重复添加tel: 前缀
                        if (!TextUtils.isEmpty(bdphone) && !bdphone.startsWith("tel:")) {
                            bdphone = "tel:" + bdphone;
                        }
                        LoadUrlManager.getInstance(mContext).tel(bdphone);
                    }
                });
                // Overrides fields already set above: the title comes from zjjsname instead of
                // title, and the time row shows timeDes only when it has text, otherwise it is
                // hidden. The address is written again from the same field.
                if (isBudengFlag) {
                    holder.mTitleTxt.setText(item.zjjsname);
                    if (!TextUtils.isEmpty(item.timeDes)) {
                        holder.mDateTxt.setText(item.timeDes);
                        holder.mDateView.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDateView.setVisibility(View.GONE);
                    }
                    holder.mAddrTxt.setText(item.address);
                }
            }
        }
        return convertView;
    }


    /**
     * Views looked up for one row. In a row built for one mode, the other mode's fields stay null.
     */
    public class ViewHolder {
        private View mMainLayout;
        public TextView mTitleTxt;
        public TextView mDescTxt;
        public TextView mDateTxt;
        public TextView mAddrTxt;
        public TextView mPhoneTxt;
        public View mAddrView;
        public View mDateView;
        public View mPhoneView;

        private View mZjjsMainLayout;
        public TextView mZjjsTitleTxt;
        public TextView mZjjsTypeTxt;
        public TextView mZjjsAddrTxt;
        public ImageView mLogoImg;

        private ViewHolder() {}
    }
}
