/*
 * Describes one community activity: title, address, link, a count, a deadline, separate day and
 * month strings, a finished flag and an int held in resInt. All values pass through unchanged.
 * Nothing here derives day or month from dateDeadline or sets finished from the deadline, so
 * callers must keep these consistent themselves. Unset strings read null, unset ints 0 and
 * finished false.
 */
package com.elrizo.jiacommunity.model;

public class CommunityActivity {
    private String address;
    private int count;
    private String dateDeadline;
    private String day;
    private boolean finished;
    private String month;
    private int resInt;
    private String title;
    private String url;

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public String getDateDeadline() {
        return dateDeadline;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public int getResInt() {
        return resInt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateDeadline(String dateDeadline) {
        this.dateDeadline = dateDeadline;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setResInt(int resInt) {
        this.resInt = resInt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
