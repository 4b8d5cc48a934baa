/*
 * Holds one floor item: area name, floor label, floor ID and its own floorInitial string. Nothing
 * checks that floorInitial matches the initial of any FloorInit holding the item.
 */
package com.elrizo.jiacommunity.model;

public class FloorInitItem {
    private String areaName;
    private String floor;
    private int floorId;
    private String floorInitial;

    public String getAreaName() {
        return areaName;
    }

    public String getFloor() {
        return floor;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getFloorInitial() {
        return floorInitial;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setFloorInitial(String floorInitial) {
        this.floorInitial = floorInitial;
    }
}
