/*
 * Maps the JSON object field to an array of image strings.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;

public class ImageArrayResp extends CommonResp {
    @SerializedName("object")
    public String[] imageArray;
}
