/*
 * Holds one notice, with an ID, title, source, link, body, two push-time strings and an isRead
 * int, and can be passed between Android components as a Parcelable. writeToParcel flattens the
 * eight fields in a fixed order. CREATOR rebuilds a Notice through the Parcel constructor, which
 * reads the fields back in that same order.
 */
package com.elrizo.jiacommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Notice implements Parcelable {
    private int noticeId;
    private String title;
    private String noticeSource;
    private String noticeUrl;
    private String notice;
    private String pushTime;
    /**
     * A second, separate string; nothing here derives it from pushTime, and both travel through
     * the parcel one after the other.
     */
    private String pushTime1;
    /**
     * Stored and parceled as a full int, not a byte flag, so any value set comes back unchanged
     * after a round trip.
     */
    private int isRead;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNoticeSource() {
        return noticeSource;
    }

    public void setNoticeSource(String noticeSource) {
        this.noticeSource = noticeSource;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getPushTime1() {
        return pushTime1;
    }

    public void setPushTime1(String pushTime1) {
        this.pushTime1 = pushTime1;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    /**
     * This is the only constructor in this class, so a Notice here is built from a Parcel. It
     * reads one int, six strings and the read flag, which must match writeToParcel in order.
     */
    public Notice(Parcel in) {
        noticeId = in.readInt();
        title = in.readString();
        noticeSource = in.readString();
        noticeUrl = in.readString();
        notice = in.readString();
        pushTime = in.readString();
        pushTime1 = in.readString();
        isRead = in.readInt();
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            // Returns an array of nulls for the caller to fill; it creates no Notice objects.
            return new Notice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor: int, six strings, int. Changing
        // one side alone misreads every field that follows.
        parcel.writeInt(noticeId);
        parcel.writeString(title);
        parcel.writeString(noticeSource);
        parcel.writeString(noticeUrl);
        parcel.writeString(notice);
        parcel.writeString(pushTime);
        parcel.writeString(pushTime1);
        parcel.writeInt(isRead);
    }

}
