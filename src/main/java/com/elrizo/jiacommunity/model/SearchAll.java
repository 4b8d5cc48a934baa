/*
 * Groups two search result sets, apps and news, each as a count plus a list. The counts are set
 * separately from the lists, so nothing here keeps appCount equal to appList.size() or newsCount
 * equal to newsList.size().
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class SearchAll {

    private int appCount;
    private List<FunctionApp> appList;
    private int newsCount;
    private List<News> newsList;

    public int getAppCount() {
        return appCount;
    }

    public List<FunctionApp> getAppList() {
        return appList;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public void setAppList(List<FunctionApp> appList) {
        this.appList = appList;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
