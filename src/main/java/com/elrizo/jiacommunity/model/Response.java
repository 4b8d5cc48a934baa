/*
 * Generic envelope that pairs an integer code and a text message with a payload of type T; it only
 * stores these three values and checks none of them.
 */
package com.elrizo.jiacommunity.model;

public class Response<T> {
    private int code;
    private T dataBody;
    private String message;

    public int getCode() {
        return code;
    }

    public T getDataBody() {
        return dataBody;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataBody(T dataBody) {
        this.dataBody = dataBody;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
