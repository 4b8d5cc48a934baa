/*
 * Login reply that maps the JSON userExt field to the user and the object field to the login item.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.LoginItem;
import com.torvalin.service.model.User;

public class LoginResp extends CommonResp {
    //用户信息
    @SerializedName("userExt")
    public User user;
    //登录对象
    @SerializedName("object")
    public LoginItem loginItem;
}
