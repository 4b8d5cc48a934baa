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

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }
}
