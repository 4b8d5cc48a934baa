/*
 * Stores one saved shop record: the record id, member and shop ids, creation time, shop name and
 * logo, three integer credit scores, a praise rate and a four-part location. It is a plain holder
 * whose underscore names carry into every getter and setter, and each setter stores its argument
 * unchanged.
 */
package com.elrizo.jiacommunity.model.shopserver;

public class CollectionShop {
    /**
     * The creation time stays a string; no parsing or time zone handling is done here.
     */
    private String create_time;
    /**
     * id, member_id and shop_id are all strings, so comparing them needs equals rather than ==.
     */
    private String id;

    private String logo;

    private String member_id;

    private String shop_city;

    /**
     * The delivery, description and service credits are ints with no range check and cannot hold a
     * fractional value.
     */
    private int shop_delivery_credit;

    private int shop_description_credit;

    private String shop_id;

    private String shop_name;

    /**
     * The praise rate is the only double field, so unlike the credits it can hold fractions; its
     * scale is not fixed here.
     */
    private double shop_praise_rate;

    /**
     * The location is split over province, city, region and town strings, each set on its own.
     */
    private String shop_province;

    private String shop_region;

    private int shop_service_credit;

    private String shop_town;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getShop_city() {
        return shop_city;
    }

    public int getShop_delivery_credit() {
        return shop_delivery_credit;
    }

    public int getShop_description_credit() {
        return shop_description_credit;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getShop_praise_rate() {
        return shop_praise_rate;
    }

    public String getShop_province() {
        return shop_province;
    }

    public String getShop_region() {
        return shop_region;
    }

    public int getShop_service_credit() {
        return shop_service_credit;
    }

    public String getShop_town() {
        return shop_town;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public void setShop_delivery_credit(int shop_delivery_credit) {
        this.shop_delivery_credit = shop_delivery_credit;
    }

    public void setShop_description_credit(int shop_description_credit) {
        this.shop_description_credit = shop_description_credit;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_praise_rate(double shop_praise_rate) {
        this.shop_praise_rate = shop_praise_rate;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public void setShop_region(String shop_region) {
        this.shop_region = shop_region;
    }

    public void setShop_service_credit(int shop_service_credit) {
        this.shop_service_credit = shop_service_credit;
    }

    public void setShop_town(String shop_town) {
        this.shop_town = shop_town;
    }
}
