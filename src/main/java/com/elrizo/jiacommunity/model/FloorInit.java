/*
 * Groups FloorInitItem entries under one initial string; the list is stored by reference and
 * starts null.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class FloorInit {
    private String initial;
    private List<FloorInitItem> list;

    public String getInitial() {
        return initial;
    }

    public List<FloorInitItem> getList() {
        return list;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setList(List<FloorInitItem> list) {
        this.list = list;
    }
}
