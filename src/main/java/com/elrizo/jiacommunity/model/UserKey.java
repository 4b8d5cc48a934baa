/*
 * Pairs a mobile number string with a user key string; both are stored and returned unchanged and
 * start as null.
 */
package com.elrizo.jiacommunity.model;

public class UserKey {

    private String mobile;

    private String userKey;

    public String getMobile() {
        return mobile;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
