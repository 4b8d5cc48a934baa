/*
 * Image reply: the JSON object field fills headerImgUrl, imageItem maps to an ImageItem, and url
 * and relativePath are read under their own names.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;
import com.torvalin.service.model.ImageItem;

public class ImageResp extends CommonResp {
    private static final long serialVersionUID = 1L;

    @SerializedName("object")
    public String headerImgUrl;

    public String url;
    public String relativePath;

    @SerializedName("imageItem")
    private ImageItem imageItem;

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }


}
