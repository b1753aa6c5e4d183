/*
 * Plain mutable holder for one machine entry. Getters return fields as stored and setters
 * overwrite them with no checks, so ints read 0 and Strings read null until set.
 */
package com.ql.prizeclaw.model.bean;

public class DollMachinesInfoBean {
    private int mid;
    private String name;
    private String cover;
    private int cost_gold;
    /**
     * Raw int status. This class gives its values no meaning and does no range check.
     */
    private int room_status;
    /**
     * Stored as given, and nothing ties it to any other group object.
     */
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
