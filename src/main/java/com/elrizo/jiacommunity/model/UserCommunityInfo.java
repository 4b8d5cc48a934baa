package com.elrizo.jiacommunity.model;

/**
 * The user's current community as handed to web apps: user id, mobile, and the floor's name and id.
 */
public class UserCommunityInfo {
    private int userId;
    private String mobile;
    private String floor;
    private int floorId;
}
