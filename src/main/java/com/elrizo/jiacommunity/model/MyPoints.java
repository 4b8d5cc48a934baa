/*
 * Pairs a consumPoint total with a list of UserTask entries. The int starts at 0 and the list at
 * null, and the list reference is kept as given.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class MyPoints {
    private int consumPoint;
    private List<UserTask> usersIntegralTaskList;

    public int getConsumPoint() {
        return consumPoint;
    }

    public List<UserTask> getUsersIntegralTaskList() {
        return usersIntegralTaskList;
    }

    public void setConsumPoint(int consumPoint) {
        this.consumPoint = consumPoint;
    }

    public void setUsersIntegralTaskList(List<UserTask> usersIntegralTaskList) {
        this.usersIntegralTaskList = usersIntegralTaskList;
    }
}
