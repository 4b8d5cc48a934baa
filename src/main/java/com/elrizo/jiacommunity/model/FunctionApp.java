/*
 * Describes one app entry: display name, icon, web URL, four int flags, a native app code and an
 * isAllApp flag. It is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same ten fields in the same order, and CREATOR rebuilds instances
 * from that stream. getFixAppName derives a two-line label from appName each time it is called.
 */
package com.elrizo.jiacommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能应用
 */
public class FunctionApp implements Parcelable {

    private String appName;
    private String appIco;
    private String h5Url;
    private int needFloor;
    private int needLogin;
    private int needNealName;
    private int javaShop;
    private String fixAppName;// 第5个字后添加换行
    private String nativeAppCode;
    private boolean isAllApp;

    /**
     * String codes of the kind nativeAppCode can hold; nothing in this class compares against
     * them.
     */
    public static final String NATIVEAPP_1 = "nativeApp_1";
    public static final String NATIVEAPP_2 = "nativeApp_2";
    public static final String NATIVEAPP_3 = "nativeApp_3";
    public static final String NATIVEAPP_4 = "nativeApp_4";
    public static final String NATIVEAPP_5 = "nativeApp_5";
    public static final String NATIVEAPP_6 = "nativeApp_6";
    public static final String NATIVEAPP_7 = "nativeApp_7";
    public static final String NATIVEAPP_8 = "nativeApp_8";

    public static Creator<FunctionApp> getCREATOR() {
        return CREATOR;
    }

    public String getAppIco() {
        return appIco;
    }

    public void setAppIco(String appIco) {
        this.appIco = appIco;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getNeedFloor() {
        return needFloor;
    }

    public void setNeedFloor(int needFloor) {
        this.needFloor = needFloor;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public int getNeedNealName() {
        return needNealName;
    }

    public void setNeedNealName(int needNealName) {
        this.needNealName = needNealName;
    }

    public String getFixAppName() {
        // Rebuilds the label from appName on every call and overwrites fixAppName, so a value
        // given to setFixAppName is lost on the next get. Example: ABCDEFG gives ABCDE, a newline,
        // then FG. Exactly five characters, ABCDE, give ABCDE and a trailing newline because
        // substring(5) is empty. A shorter name such as ABC gives ABC and a newline, so the result
        // always contains a line break. A null appName throws NullPointerException.
        if (appName.length() >= 5) {
            fixAppName = appName.substring(0, 5) + "\n" + appName.substring(5);
        } else {
            fixAppName = appName + "\n";
        }

        return fixAppName;
    }

    public void setFixAppName(String fixAppName) {
        this.fixAppName = fixAppName;
    }

    public int getJavaShop() {
        return javaShop;
    }

    public void setJavaShop(int javaShop) {
        this.javaShop = javaShop;
    }

    public boolean isAllApp() {
        return isAllApp;
    }

    public void setAllApp(boolean allApp) {
        isAllApp = allApp;
    }

    public String getNativeAppCode() {
        return nativeAppCode;
    }

    public void setNativeAppCode(String nativeAppCode) {
        this.nativeAppCode = nativeAppCode;
    }

    public FunctionApp() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one method without the other shifts every later value.
     */
    public FunctionApp(Parcel in) {
        appName = in.readString();
        appIco = in.readString();
        h5Url = in.readString();
        needFloor = in.readInt();
        needLogin = in.readInt();
        needNealName = in.readInt();
        javaShop = in.readInt();
        fixAppName = in.readString();
        nativeAppCode = in.readString();
        // The flag was written as a byte of 1 or 0, and any non-zero byte reads back as true.
        isAllApp=in.readByte()!=0;
    }

    public static final Creator<FunctionApp> CREATOR = new Creator<FunctionApp>() {
        @Override
        public FunctionApp createFromParcel(Parcel in) {
            return new FunctionApp(in);
        }

        @Override
        public FunctionApp[] newArray(int size) {
            return new FunctionApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appName);
        parcel.writeString(appIco);
        parcel.writeString(h5Url);
        parcel.writeInt(needFloor);
        parcel.writeInt(needLogin);
        parcel.writeInt(needNealName);
        parcel.writeInt(javaShop);
        // Writes whatever fixAppName holds now: the last getFixAppName result or setFixAppName
        // value, or null if neither ran.
        parcel.writeString(fixAppName);
        parcel.writeString(nativeAppCode);
        parcel.writeByte((byte) (isAllApp ? 1 : 0));
    }
}
