/*
 * Carries two FunctionApp lists, appList and subjectList, so both kinds of entry share one app
 * type; each list is kept by reference and starts null.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class LawIndex {
    private List<FunctionApp> appList;
    private List<FunctionApp> subjectList;

    public List<FunctionApp> getAppList() {
        return appList;
    }

    public List<FunctionApp> getSubjectList() {
        return subjectList;
    }

    public void setAppList(List<FunctionApp> appList) {
        this.appList = appList;
    }

    public void setSubjectList(List<FunctionApp> subjectList) {
        this.subjectList = subjectList;
    }
}
