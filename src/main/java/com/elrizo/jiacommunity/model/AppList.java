/*
 * Names one group of FunctionApp entries by a type label and an integer type ID. Values are only
 * stored: the list reference is kept as given, and nothing ties appTypeId to appType or checks
 * either.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class AppList {
    private List<FunctionApp> appList;
    private String appType;
    private int appTypeId;

    public List<FunctionApp> getAppList() {
        return appList;
    }

    public String getAppType() {
        return appType;
    }

    public int getAppTypeId() {
        return appTypeId;
    }

    public void setAppList(List<FunctionApp> appList) {
        this.appList = appList;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppTypeId(int appTypeId) {
        this.appTypeId = appTypeId;
    }
}
