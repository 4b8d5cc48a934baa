/*
 * Maps the JSON object array to a list of SmcardItem entries; the list stays null when the field
 * is absent.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.SmcardItem;

import java.util.ArrayList;

public class SmcardListResp extends CommonResp {

    @SerializedName("object")
    public ArrayList<SmcardItem> smcardItemList;
}
