/*
 * Holds one message: title, text, photo and link strings, an added-time string, a record ID and an
 * int read marker msgRead. Values are stored as given, with no parsing of addTime and no range on
 * msgRead. The code that sets and reads msgRead decides which values mean read.
 */
package com.elrizo.jiacommunity.model;

public class Message {
    private String addTime;
    private String msg;
    private String msgPhoto;
    private int msgRead;
    private int msgRecordId;
    private String msgUrl;
    private String title;

    public String getAddTime() {
        return addTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgPhoto() {
        return msgPhoto;
    }

    public int getMsgRead() {
        return msgRead;
    }

    public int getMsgRecordId() {
        return msgRecordId;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgPhoto(String msgPhoto) {
        this.msgPhoto = msgPhoto;
    }

    public void setMsgRead(int msgRead) {
        this.msgRead = msgRead;
    }

    public void setMsgRecordId(int msgRecordId) {
        this.msgRecordId = msgRecordId;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
