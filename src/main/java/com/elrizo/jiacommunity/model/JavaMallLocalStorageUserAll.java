/*
 * Wraps one JavaMallLocalStorageUser value with a type string; both are stored as given and start
 * null.
 */
package com.elrizo.jiacommunity.model;

public class JavaMallLocalStorageUserAll {
    private JavaMallLocalStorageUser data;
    private String type;

    public JavaMallLocalStorageUser getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(JavaMallLocalStorageUser data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
