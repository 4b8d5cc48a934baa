/*
 * Carries one selectable option (a dictionary code and name, a numeric value id, an option name, a
 * data string and a checked flag) and moves it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order, because a
 * Parcel stores values by position and holds no field names.
 */
package com.elrizo.jiacommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable {

    /**
     * Parcel uses this to rebuild Option objects and to allocate typed arrays; newArray returns an
     * array of nulls of the requested length.
     */
    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {

        public Option createFromParcel(Parcel parcel) {
            return new Option(parcel);
        }

        public Option[] newArray(int i) {
            return new Option[i];
        }
    };
    private boolean checkStatus;
    private String dictionaryCode;
    private String dictionaryName;
    private int optionValueId;
    private String optionName;
    private String optionData;

    /**
     * Reads in exactly the order writeToParcel writes: code, name, value id, option name, data,
     * flag. A new field must go at the same position in both methods.
     */
    public Option(Parcel parcel) {
        dictionaryCode = parcel.readString();
        dictionaryName = parcel.readString();
        optionValueId = parcel.readInt();
        optionName = parcel.readString();
        optionData = parcel.readString();
        // The flag is stored as one byte. True is written as 1 and read back as true because 1 !=
        // 0, and any nonzero byte reads as true.
        checkStatus = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getCheckStatus() {
        return checkStatus;
    }

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public String getOptionData() {
        return optionData;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getOptionValueId() {
        return optionValueId;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public void setOptionData(String optionData) {
        this.optionData = optionData;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionValueId(int optionValueId) {
        this.optionValueId = optionValueId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dictionaryCode);
        parcel.writeString(dictionaryName);
        parcel.writeInt(optionValueId);
        parcel.writeString(optionName);
        parcel.writeString(optionData);
        parcel.writeByte((byte) (checkStatus ? 1 : 0));
    }
}
