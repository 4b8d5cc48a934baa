/*
 * Base reply fields; HttpResponseListener checks code for token expiry.
 */
package com.torvalin.service.http.bean;

/**
 * 功能描述：接口返回公共类
 */
public class CommonResp {

    public String code;

    public String message;
}
