/*
 * Serializable request bundle: float coordinates, account, appId, loginType code.
 */
package com.torvalin.service.model;

import java.io.Serializable;

public class ParamInfo implements Serializable {
    public float lat;
    public float lng;
    public String account;
    public String appId;
    public int loginType;  // 登录类型  0:手机号   1:身份证号
}
