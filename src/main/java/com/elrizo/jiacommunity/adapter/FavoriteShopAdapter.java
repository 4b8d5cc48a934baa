/*
 * Shows each favourited shop as its logo and its shop name. The logo loads from a URL with a
 * default square drawable passed to the loader, and the adapter keeps no state beyond its items.
 */
package com.elrizo.jiacommunity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.shopserver.CollectionShop;

import app.image.ImageLoadUtils;

public class FavoriteShopAdapter extends BaseQuickAdapter<CollectionShop, BaseViewHolder> {

    public FavoriteShopAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionShop item){

        ImageView imgShop = helper.getView(R.id.item_shop_img_iv);
        TextView tvShopName = helper.getView(R.id.item_shop_name_tv);

        ImageLoadUtils.loadUrlWithIcon(getContext(), item.getLogo(), R.drawable.ic_default_square_big, imgShop);
        tvShopName.setText(item.getShop_name());
    }
}
