package com.elrizo.jiacommunity.model;

/**
 * One favorite row (news or notice): the favorited item's id, title, source, date, picture and
 * page URL.
 */
public class Favorite {
    private int businessId;
    private String title;
    private String source;
    private String date;
    private String pic;
    private String url;

    public int getBusinessId() {
        return businessId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getDate() {
        return date;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
