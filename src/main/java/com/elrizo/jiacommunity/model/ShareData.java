/*
 * Carries one share's title, text and page URL, with a picture given either as a URL or as an
 * in-memory bitmap.
 */
package com.elrizo.jiacommunity.model;

import android.graphics.Bitmap;

/**
 * What one share carries: title, text, page URL, and a picture as URL or bitmap.
 */
public class ShareData {
    private String title;
    private String content;
    private String url;
    private String picUrl;
    private Bitmap shareBitmap;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The picture URL and the bitmap can only be set here; no getter on this class reads either
     * back.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
