/*
 * Maps the JSON data array to a list of transaction detail entries for the caller to read.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.SmkTransactionDetail;

import java.util.ArrayList;

public class SmkTransactionDetailResp extends CommonResp {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    public ArrayList<SmkTransactionDetail> list;
}
