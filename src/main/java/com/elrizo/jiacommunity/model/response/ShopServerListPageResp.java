/*
 * One page of results of any item type T, with the page number, page size and total item count.
 * Field and accessor names keep their underscores; nothing here derives a page count or checks the
 * size of data against page_size.
 */
package com.elrizo.jiacommunity.model.response;

import java.util.List;

public class ShopServerListPageResp<T> {
    private List<T> data;

    private int data_total;

    private int page_no;

    private int page_size;

    public List<T> getData() {
        return data;
    }

    public int getData_total() {
        return data_total;
    }

    public int getPage_no() {
        return page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setData_total(int data_total) {
        this.data_total = data_total;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
