/*
 * Maps the JSON data field to a single SmkPersonItem.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.SmkPersonItem;

public class SmkPersonResp extends CommonResp {
    @SerializedName("data")
    public SmkPersonItem item;
}
