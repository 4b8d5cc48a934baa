/*
 * Serializable transaction row decoded by Gson. Every string field defaults to "", so a missing
 * key yields an empty string rather than null; an explicit JSON null still yields null. createTime
 * defaults to 0. The only method returns the "amount" value.
 */
package com.torvalin.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmkTransactionDetail implements Serializable {

    @SerializedName("trdate")
    public String trdate="";



    /**
     * The key "amt" is separate from "amount" below, and getAmount never reads this field.
     */
    @SerializedName("amt")
    public String amt="";


    @SerializedName("bal")
    public String bal="";


    @SerializedName("acptname")
    public String acptname="";


    @SerializedName("accname")
    public String accname="";


    @SerializedName("actionno")
    public String actionno="";


    @SerializedName("trname")
    public String trname="";


    @SerializedName("pension")
    public String pension="";
    @SerializedName("address")
    public String address="";



    @SerializedName("amount")
    public String amount="";


    @SerializedName("point")
    public String point="";
    @SerializedName("time")
    public String time="";

    @SerializedName("idNum")
    public String idNum="";
    @SerializedName("orderNo")
    public String orderNo="";
    @SerializedName("smkCard")
    public String smkCard="";
    @SerializedName("subcardno")
    public String subcardno="";
    @SerializedName("userName")
    public String userName="";


    /**
     * Declared as long, so the JSON value must be numeric; a non-numeric string makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("createTime")
    public long createTime=0;

    public String getAmount() {
        return amount;
    }
}
