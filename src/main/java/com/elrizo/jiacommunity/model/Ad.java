package com.elrizo.jiacommunity.model;

/**
 * One ad from ad/ad/list: picture URL and size, target page and title, and the show window as
 * plain date strings.
 */
public class Ad {
    private String pic;
    private int width;
    private int height;
    private String url;
    private String title;
    private String beginDate;
    private String endDate;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
