package com.elrizo.jiacommunity.model;

/**
 * Reply of upload/imgUp: the URL of the stored image.
 */
public class ImageUpload {
    private String url;

    public String getUrl() {
        return url;
    }
}
