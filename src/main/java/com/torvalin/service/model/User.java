/*
 * Serializable user record holding token, account, password, ID number and card number, all
 * public.
 */
package com.torvalin.service.model;

import java.io.Serializable;

public class User implements Serializable {
    public String accessToken;
    public String account;
    public String phone;
    public String password;
    public int loginType;
    /**
     *  身份证号码
     */
    public String idNum;
    public String userName;

    public String smkCard;
}
