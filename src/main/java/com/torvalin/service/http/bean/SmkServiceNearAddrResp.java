/*
 * Maps the JSON object field to a single service address item, not a list.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.SmkServiceAddrItem;

public class SmkServiceNearAddrResp extends CommonResp {

    @SerializedName("object")
    public SmkServiceAddrItem addrItem;
}
