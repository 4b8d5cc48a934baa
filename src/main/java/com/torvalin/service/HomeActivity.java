/*
 * Shows the card holder's name, ID number and card number from SDKCache above a grid of service
 * entries, and opens the matching screen when an entry is tapped. onCreate builds mList from the
 * two parallel arrays, then inflates the layout and attaches GridAdapter, which reads mList for
 * its count and its cells. Each entry carries its drawable resource id as a string. That string is
 * both the cell icon and the key onItemClick compares against to pick a destination.
 */
package com.torvalin.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.model.HomeCategotyItem;
import com.torvalin.service.model.User;
import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.SDKCache;
import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.Util;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ArrayList<HomeCategotyItem> mList;
    /**
     * Labels paired by index with resIds, and both arrays hold nine entries. The last label is
     * empty, so getView leaves that cell's text and icon unset. A tap on it still routes by its id
     * to the _jx_smk_apply_icon branch.
     */
    private final String[] catenames = new String[]{"诊间结算充值", "公交账户充值", "卡交易查询", "市民卡挂失", "已开通应用", "诊间结算网点", "服务网点", "补登网点", ""};
    private final int[] resIds = new int[]{R.drawable._jx_smk_recharge_icon, R.drawable._jx_smk_wallet_recharge_icon,
            R.drawable._jx_smk_deal_query_icon, R.drawable._jx_smk_report_icon, R.drawable._jx_smk_opened_app_icon,
            R.drawable._jx_smk_zhenjian_addr_icon, R.drawable._jx_smk_branch_icon, R.drawable._jx_smk_budeng_icon,
            R.drawable._jx_smk_apply_icon};


    private GridView mGridView;
    private TextView mRealNameTxt;
    private TextView mIdcardTxt;
    private TextView mSmCardTxt;

    /**
     * Builds one item per label and stores the drawable id as its decimal string in both iconUrl
     * and cateId. For example, index 2 pairs the third label with _jx_smk_deal_query_icon. getView
     * and onItemClick later turn that string back into an int with Integer.parseInt.
     */
    private void initData() {
        mList = new ArrayList<>();
        int size = catenames.length;
        for (int i = 0; i < size; i++) {
            HomeCategotyItem item = new HomeCategotyItem();
            item.setCateName(catenames[i]);
            item.setIconUrl(resIds[i] + "");
            item.setCateId(resIds[i] + "");
            mList.add(item);
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout. When
     * SDKCache returns no user, the three text views keep whatever text the layout gives them.
     */
    private void initViews() {
        CommonTitleUtil.initCommonTitle(this, "市民卡服务", "", false, true);
        mRealNameTxt = findViewById(R.id.smk_user_info_realname_txt);
        mIdcardTxt = findViewById(R.id.smk_user_info_idcard_txt);
        mSmCardTxt = findViewById(R.id.smk_user_info_smcard_txt);
        mGridView = findViewById(R.id.smk_user_info_smcard_gridview);
        mGridView.setAdapter(new GridAdapter());
        mGridView.setOnItemClickListener(this);
        User user = SDKCache.getInstance().getUser(this);
        if(user != null){
            mSmCardTxt.setText(Util.checkNull(user.smkCard));
            mRealNameTxt.setText(Util.checkNull(user.userName));
            mIdcardTxt.setText(Util.checkNull(user.idNum));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initViews so that mList exists when the adapter is attached;
        // otherwise getCount would dereference null.
        initData();
        setContentView(R.layout._jx_smcard_activity);
        initViews();
    }

    public class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; onItemClick looks entries up in mList by position and
            // does not use this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // Recycled views reuse the ViewHolder stored in their tag, so findViewById and cell
            // sizing run only when a new cell is inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(HomeActivity.this).inflate(R.layout._jx_home_grid_item, null);
                holder.mImageView = view.findViewById(R.id.grid_item_image);
                holder.mTextView = view.findViewById(R.id.grid_item_name);
                holder.mLayout = view.findViewById(R.id.grid_item_view);
                // Each cell fills its column's width and is one third of the screen width tall,
                // e.g. a 1080 px wide screen gives 360 px.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.screenWidth / 3);
                holder.mLayout.setLayoutParams(params);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HomeCategotyItem item = mList.get(position);
            // Only items with a non-empty name get text and an icon. iconUrl must hold an integer
            // string, or parseInt throws NumberFormatException.
            if (item != null && !TextUtils.isEmpty(item.getCateName())) {
                holder.mTextView.setText(item.getCateName());
                holder.mImageView.setImageResource(Integer.parseInt(item.getIconUrl()));
            }
            return view;
        }

        public class ViewHolder {
            private ImageView mImageView;
            private View mLayout;
            private TextView mTextView;

            private ViewHolder() {}
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a tap before initData has run, or a position past the end of the list.
        if (mList == null) {
            return;
        }
        if (position >= mList.size()) {
            return;
        }
        HomeCategotyItem item = mList.get(position);
        if (item != null && !TextUtils.isEmpty(item.getCateId())) {
            int resId = Integer.parseInt(item.getCateId());
            // Declared final because the permission callback below captures it and fills it in
            // only after the camera permission is granted.
            final Intent intent = new Intent();
            if (resId == R.drawable._jx_smk_recharge_icon) {
                intent.setClass(mContext, SmCardRechargeActivity.class);
                intent.putExtra(SmCardRechargeActivity.INTENT_TITLE_KEY, "诊间结算充值");
                intent.putExtra(SmCardRechargeActivity.INTENT_RECHARGE_TYPE, SmCardRechargeActivity.INTENT_RECHARGE_TYPE_ACCOUNT);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_wallet_recharge_icon) {
                intent.setClass(mContext, SmCardChoiceRechargeActivity.class);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_deal_query_icon) {
                intent.setClass(mContext, SmCardDealQueryActivity.class);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_report_icon) {
                intent.setClass(mContext, SmCardReportActivity.class);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_opened_app_icon) {
                intent.setClass(mContext, WebViewActivity.class);
                intent.setData(Uri.parse(HttpAddress.ALREADY_OPEN_APP_URL));
                intent.putExtra(WebViewActivity.INTENT_KEY, "已开通应用");
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_zhenjian_addr_icon) {
                intent.setClass(mContext, SmCardZhenjianjiesuanActivity.class);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_branch_icon) {
                intent.setClass(mContext, SmCardServiceAddrActivity.class);
                startActivity(intent);
            } else if (resId == R.drawable._jx_smk_budeng_icon) {
                // This entry does not use the prepared intent and delegates to
                // Util.toNearestActivity instead.
                Util.toNearestActivity(this);
            } else if (resId == R.drawable._jx_smk_apply_icon) {
                // If the camera permission is already held, the apply web page opens at once.
                // Otherwise AndPermission asks at runtime. The page then opens from onGranted, or
                // onDenied shows a toast.
                if(AndPermission.hasPermissions(this, "android.permission.CAMERA")){
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.setData(Uri.parse(HttpAddress.SMK_APPLY_HTML));
                    intent.putExtra(WebViewActivity.INTENT_KEY, "在线申领");
                    startActivity(intent);
                }else {
                    AndPermission.with(this).runtime().permission("android.permission.CAMERA").onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.setData(Uri.parse(HttpAddress.SMK_APPLY_HTML));
                            intent.putExtra(WebViewActivity.INTENT_KEY, "在线申领");
                            startActivity(intent);
                        }
                    }).onDenied( new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            showToast("请开启后再使用！");
                        }
                    }).start();
                }
            }
        }
    }
}
