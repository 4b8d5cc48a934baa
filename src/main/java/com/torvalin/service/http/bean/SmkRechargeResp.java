/*
 * Recharge reply whose JSON data string is kept as the payment URL.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;

public class SmkRechargeResp extends CommonResp {
    private static final long serialVersionUID = -6925966001058561592L;

    @SerializedName("data")
    public String payUrl;

}
