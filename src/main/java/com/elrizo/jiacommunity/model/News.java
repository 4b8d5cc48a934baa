package com.elrizo.jiacommunity.model;

/**
 * One news item: id, title, source, publish time, picture, page URL and HTML content.
 */
public class News {
    private int newsId;
    private String title;
    private String source;
    private String publishTime;
    private String pic;
    private String url;
    private String content;

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
