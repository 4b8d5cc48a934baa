package com.elrizo.jiacommunity.model;

/**
 * One news type: its id, sent as typeId with news/list, and its name, shown as a tab title.
 */
public class NewsType {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
