package com.elrizo.jiacommunity.model.response;

import java.util.List;

/**
 * One page of an app API list: the items, the page number the server answered and the total count
 * over all pages. The list is null until set.
 */
public class ListPageResp<T> {
    private List<T> list;

    private int pageNum;

    private int total;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }
}
