/*
 * Binds Children records into rows that use the same view ids as the aged-person list. Role id 1
 * or 2 selects a son or daughter icon, the name fills the name view, and the role text appears
 * only when it is non-empty.
 */
package com.elrizo.jiacommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Children;

public class ChildrenAdapter extends BaseQuickAdapter<Children,BaseViewHolder> {

    public ChildrenAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    public void convert(BaseViewHolder helper, Children item) {
        ImageView imageView = helper.getView(R.id.item_aged_img_iv);
        TextView agedName = helper.getView(R.id.item_aged_name_tv);
        TextView agedRole = helper.getView(R.id.item_aged_role_tv);
        // Ids other than 1 and 2 set no image, leaving the view with whatever it last showed.
        switch (item.getChildrenRoleId()) {
            case 1:
                imageView.setImageResource(R.drawable.ic_son);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_daughter);
                break;
            default:
                break;
        }
        agedName.setText(item.getChildrenName());
        // Visibility is set in both branches because a recycled row may carry the previous item's
        // state.
        if(TextUtils.isEmpty(item.getChildrenRole())){
            agedRole.setVisibility(View.GONE);
        } else {
            agedRole.setVisibility(View.VISIBLE);
            agedRole.setText(item.getChildrenRole());
        }
    }
}
