/*
 * Shows a favourited goods entry as image, name and price. The image loads from its URL with a
 * default square drawable, and the price goes through StringUtils.formatFloat.
 */
package com.elrizo.jiacommunity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.shopserver.CollectionGoods;

import app.image.ImageLoadUtils;
import app.image.StringUtils;

public class FavoriteGoodsAdapter extends BaseQuickAdapter<CollectionGoods, BaseViewHolder> {

    public FavoriteGoodsAdapter(int layoutResId){

        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionGoods item){

        ImageView imageView = helper.getView(R.id.item_goods_img_iv);
        TextView name = helper.getView(R.id.item_goods_name_tv);
        TextView price = helper.getView(R.id.item_goods_price_tv);

        ImageLoadUtils.loadUrlWithIcon(getContext(), item.getGoods_img(), R.drawable.ic_default_square_big, imageView);
        name.setText(item.getGoods_name());
        // formatFloat decides how the number looks; this line only adds the "¥" prefix in front.
        price.setText("¥" + StringUtils.formatFloat(item.getGoods_price()));
    }
}
