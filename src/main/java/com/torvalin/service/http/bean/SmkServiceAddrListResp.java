/*
 * Maps the JSON object array to a list of service address items; Gson leaves the list null when
 * the field is missing.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.SmkServiceAddrItem;

import java.util.ArrayList;

public class SmkServiceAddrListResp extends CommonResp {
    private static final long serialVersionUID = -4416676925917671919L;

    @SerializedName("object")
    public ArrayList<SmkServiceAddrItem> addrList;
}
