package com.elrizo.jiacommunity.model;

/**
 * One row of the mine menu: its title and icon resource.
 */
public class MineItem {
    private String title;
    private int resId;

    public MineItem(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
