/*
 * Holds the status code strings compared against the code field of parsed replies.
 */
package com.torvalin.service.http;

public class HttpCodeConsts {
    //成功
    public static String SUCCESS = "200";

    public static String FAIL = "201";

    public static String TOKEN_EXPIRED = "305";
}
