/*
 * Describes one task for a user: its id, name, brief, a URL with its type, an associated shop code
 * and name, and completion data. All fields are plain values with matching getters and setters and
 * no checks, so the values mean only what callers put in them.
 */
package com.elrizo.jiacommunity.model;

public class UserTask {
    /**
     * finish and notFinish are strings held alongside the int isFinished, and none is derived from
     * another. Code that reads them has to pick between finish and notFinish itself; this class
     * does not.
     */
    private String finish;

    private int integralTaskId;

    private int isFinished;

    private String javaShopCode;

    private String javaShopName;

    private String notFinish;

    private String taskBrief;

    private String taskName;

    private String taskUrl;

    /**
     * The taskUrlType text and the taskUrlTypeId number are set by separate setters, and nothing
     * here keeps them in step.
     */
    private String taskUrlType;

    private int taskUrlTypeId;

    public String getFinish() {
        return finish;
    }

    public int getIntegralTaskId() {
        return integralTaskId;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public String getJavaShopCode() {
        return javaShopCode;
    }

    public String getJavaShopName() {
        return javaShopName;
    }

    public String getNotFinish() {
        return notFinish;
    }

    public String getTaskBrief() {
        return taskBrief;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public String getTaskUrlType() {
        return taskUrlType;
    }

    public int getTaskUrlTypeId() {
        return taskUrlTypeId;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setIntegralTaskId(int integralTaskId) {
        this.integralTaskId = integralTaskId;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public void setJavaShopCode(String javaShopCode) {
        this.javaShopCode = javaShopCode;
    }

    public void setJavaShopName(String javaShopName) {
        this.javaShopName = javaShopName;
    }

    public void setNotFinish(String notFinish) {
        this.notFinish = notFinish;
    }

    public void setTaskBrief(String taskBrief) {
        this.taskBrief = taskBrief;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public void setTaskUrlType(String taskUrlType) {
        this.taskUrlType = taskUrlType;
    }

    public void setTaskUrlTypeId(int taskUrlTypeId) {
        this.taskUrlTypeId = taskUrlTypeId;
    }
}
