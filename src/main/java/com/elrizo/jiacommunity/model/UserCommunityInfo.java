package com.elrizo.jiacommunity.model;

/**
 * The user's current community as handed to web apps: user id, mobile, and the floor's name and id.
 */
public class UserCommunityInfo {
    private int userId;
    private String mobile;
    private String floor;
    private int floorId;

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFloor() {
        return floor;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }
}
