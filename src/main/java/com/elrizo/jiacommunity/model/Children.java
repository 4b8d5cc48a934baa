/*
 * Plain data holder for one child entry, shaped like Aged: an integer ID, a name, a role label and
 * an integer role ID. Setters store values unchecked, so unset ints read 0 and unset strings read
 * null.
 */
package com.elrizo.jiacommunity.model;

public class Children {
    private int childrenId;
    private String childrenName;
    private String childrenRole;
    private int childrenRoleId;

    public int getChildrenId() {
        return childrenId;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public String getChildrenRole() {
        return childrenRole;
    }

    public int getChildrenRoleId() {
        return childrenRoleId;
    }

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public void setChildrenRole(String childrenRole) {
        this.childrenRole = childrenRole;
    }

    public void setChildrenRoleId(int childrenRoleId) {
        this.childrenRoleId = childrenRoleId;
    }
}
