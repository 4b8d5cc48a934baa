/*
 * Holds one cached launch advertisement: picture reference, local file path, width and height,
 * begin and end dates plus a third date, all kept as strings, the last show time, a show count and
 * a user ID. Every field goes through plain accessors. No date parsing, range check or counting
 * happens here, so callers own any rule on how showCount or lastShowTime change and whether the
 * current time falls between beginDate and endDate.
 */
package com.elrizo.jiacommunity.model;

/**
 * 启动广告缓存 实体类
 */
public class CacheLaunchAd {
    private String date;
    private String pic;
    private String beginDate;
    private String endDate;
    private int width;
    private int height;
    private long lastShowTime;
    private int showCount;
    private int userId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Declared among the accessors but, like the other fields, it stays null until setFilePath is
     * called.
     */
    private String filePath;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    // 文件路径
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    // 上次展示时间戳
    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    // 广告展示次数
    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
