/*
 * Adds a plain string data payload to the shared code and message.
 */
package com.torvalin.service.http.bean;

public class CheckResp extends CommonResp {
    public String data;
}
