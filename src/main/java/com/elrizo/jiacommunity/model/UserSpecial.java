/*
 * Holds one special entry as an int id, a type as text and a numeric type id. The text type and
 * the numeric type are set separately, and nothing ties them together.
 */
package com.elrizo.jiacommunity.model;

public class UserSpecial {
    private int specialId;

    private String specialType;

    private int specialTypeId;

    public int getSpecialId() {
        return specialId;
    }

    public String getSpecialType() {
        return specialType;
    }

    public int getSpecialTypeId() {
        return specialTypeId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public void setSpecialTypeId(int specialTypeId) {
        this.specialTypeId = specialTypeId;
    }
}
