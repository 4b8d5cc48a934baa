/*
 * Groups three lists for one screen: FunctionApp entries, Message entries and Aged records. Fields
 * start null, and setters keep the caller's list reference, so later changes to that list show
 * through the getters.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class AgedIndex {
    private List<FunctionApp> appList;
    private List<Message> msgList;
    private List<Aged> usersAgedList;

    public List<FunctionApp> getAppList() {
        return appList;
    }

    public List<Message> getMsgList() {
        return msgList;
    }

    public List<Aged> getUsersAgedList() {
        return usersAgedList;
    }

    public void setAppList(List<FunctionApp> appList) {
        this.appList = appList;
    }

    public void setMsgList(List<Message> msgList) {
        this.msgList = msgList;
    }

    public void setUsersAgedList(List<Aged> usersAgedList) {
        this.usersAgedList = usersAgedList;
    }

}
