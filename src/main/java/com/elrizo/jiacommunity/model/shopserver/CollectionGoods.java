package com.elrizo.jiacommunity.model.shopserver;

/**
 * One favorited mall goods item. The fields keep the mall's snake_case names, and the id is a
 * String like CollectionShop's.
 */
public class CollectionGoods {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private double goods_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public double getGoods_price() {
        return goods_price;
    }
}
