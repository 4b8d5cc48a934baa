/*
 * Binds each Aged record into a row built from the layout id given to the constructor. The numeric
 * role id picks the avatar drawable, the name is shown as stored, and the role label appears only
 * when it has text. The adapter keeps no state of its own, and the base adapter calls convert each
 * time a row is bound.
 */
package com.elrizo.jiacommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Aged;

public class AgedAdapter extends BaseQuickAdapter<Aged, BaseViewHolder> {
    public AgedAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    public void convert(BaseViewHolder helper, Aged item) {
        ImageView imageView = helper.getView(R.id.item_aged_img_iv);
        TextView agedName = helper.getView(R.id.item_aged_name_tv);
        TextView agedRole = helper.getView(R.id.item_aged_role_tv);
        // Ids 1 through 7 each map to one fixed avatar; any other id sets no image, so the view
        // keeps whatever it already shows.
        switch (item.getAgedRoleId()) {
            case 1:
                imageView.setImageResource(R.drawable.ic_aged_father);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_aged_mother);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_aged_gonggong);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_aged_popo);
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_aged_yuefu);
                break;
            case 6:
                imageView.setImageResource(R.drawable.ic_aged_yuemu);
                break;
            case 7:
                imageView.setImageResource(R.drawable.ic_aged_other);
                break;
            default:
                break;
        }
        agedName.setText(item.getAgedName());
        // An empty or null role hides the label with GONE so it takes no space. The other branch
        // sets VISIBLE again because rows are reused for other items.
        if(TextUtils.isEmpty(item.getAgedRole())){
            agedRole.setVisibility(View.GONE);
        } else {
            agedRole.setVisibility(View.VISIBLE);
            agedRole.setText(item.getAgedRole());
        }
    }
}
