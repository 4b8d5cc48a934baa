/*
 * Plain data holder for one aged entry: an integer ID, a name, a role label and the role's integer
 * ID. Setters store values unchecked, so ints read 0 and strings read null until set.
 */
package com.elrizo.jiacommunity.model;

public class Aged {
    private int agedId;
    private String agedName;
    private String agedRole;
    private int agedRoleId;

    public int getAgedId() {
        return agedId;
    }

    public String getAgedName() {
        return agedName;
    }

    public String getAgedRole() {
        return agedRole;
    }

    public int getAgedRoleId() {
        return agedRoleId;
    }

    public void setAgedId(int agedId) {
        this.agedId = agedId;
    }

    public void setAgedName(String agedName) {
        this.agedName = agedName;
    }

    public void setAgedRole(String agedRole) {
        this.agedRole = agedRole;
    }

    public void setAgedRoleId(int agedRoleId) {
        this.agedRoleId = agedRoleId;
    }
}
