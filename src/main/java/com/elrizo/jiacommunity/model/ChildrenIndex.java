/*
 * Groups three lists returned together: FunctionApp entries, Children records and Message entries.
 * Each starts null, and each setter keeps the exact reference given, so a caller that changes its
 * list afterwards changes what the getter returns.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class ChildrenIndex {
    private List<FunctionApp> appList;
    private List<Children> childrenList;
    private List<Message> msgList;

    public List<FunctionApp> getAppList() {
        return appList;
    }

    public List<Children> getChildrenList() {
        return childrenList;
    }

    public List<Message> getMsgList() {
        return msgList;
    }

    public void setAppList(List<FunctionApp> appList) {
        this.appList = appList;
    }

    public void setChildrenList(List<Children> childrenList) {
        this.childrenList = childrenList;
    }

    public void setMsgList(List<Message> msgList) {
        this.msgList = msgList;
    }
}
