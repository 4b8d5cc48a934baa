/*
 * Stores one floor entry: its label, a floor ID, a separate usersFloorId and an int named current.
 * All four are plain fields with unchecked setters, so unset ints read 0 and the code gives
 * current no meaning beyond holding it.
 */
package com.elrizo.jiacommunity.model;

public class Floor {
    private int current;
    private String floor;
    private int floorId;
    private int usersFloorId;

    public int getCurrent() {
        return current;
    }

    public String getFloor() {
        return floor;
    }

    public int getFloorId() {
        return floorId;
    }

    public int getUsersFloorId() {
        return usersFloorId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setUsersFloorId(int usersFloorId) {
        this.usersFloorId = usersFloorId;
    }
}
