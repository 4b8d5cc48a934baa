package com.elrizo.jiacommunity.model;

/**
 * Token pair returned by login and refresh; both are stored as they come.
 */
public class TokenRes {
    private String token;
    private String tokenHead;

    public String getToken() {
        return token;
    }

    public String getTokenHead() {
        return tokenHead;
    }
}
