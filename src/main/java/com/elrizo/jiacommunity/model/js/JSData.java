package com.elrizo.jiacommunity.model.js;

/**
 * Data a web page sends through the JS bridge; only the page title is read.
 */
public class JSData {
    private String title;

    public String getTitle() {
        return title;
    }
}
