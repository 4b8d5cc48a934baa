/*
 * Maps the JSON data object to a nested bank name and customer phone pair, with getters that guard
 * against a missing object.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;

public class SmkReportResp extends CommonResp {
    private static final long serialVersionUID = 1L;
    @SerializedName("data")
    public ReportSmkItem aboutItem;

    public static class ReportSmkItem{
        @SerializedName("bankname")
        public String bankname;
        @SerializedName("customerPhone")
        public String customerPhone;
    }

    public String getBankPhone(){
        // Returns an empty string when data was absent; an object that is present but has no phone
        // still yields null.
        if(aboutItem!=null){
            return aboutItem.customerPhone;
        }
        return "";
    }

    public String getBankname(){
        if(aboutItem!=null){
            return aboutItem.bankname;
        }
        return "";
    }
}
