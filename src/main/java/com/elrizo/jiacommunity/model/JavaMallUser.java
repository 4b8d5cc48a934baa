/*
 * Holds the user's mall account as read back: id, username, nickname, mobile and the mall's access
 * and refresh tokens.
 */
package com.elrizo.jiacommunity.model;

/**
 * The user's mall account: its id, names, mobile and the mall's access and refresh tokens.
 */
public class JavaMallUser {
    private String uid;
    private String username;
    private String nickname;
    private String mobile;
    private String accessToken;
    private String refreshToken;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Only mobile and the two tokens have setters, so a new mobile or refreshed tokens can be
     * written onto an existing object while the id and names stay as they came.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
