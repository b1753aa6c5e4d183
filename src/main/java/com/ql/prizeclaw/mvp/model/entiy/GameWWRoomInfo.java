/*
 * Read-only record of one room: ids, camera ids, status codes, a timestamp and three strings.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class GameWWRoomInfo {

    /**
     * No setter or constructor argument exists, so these fields get values only by reflection;
     * otherwise the ints stay 0.
     */
    private int busid;
    private int did;
    private int dmid;
    private int crawled_time;
    private int front_camera_id;
    private int room_status;
    private int side_camera_id;
    private int machine_status;
    private int timestamp;

    /**
     * No default is assigned, so these strings are null unless filled.
     */
    private String devid;
    private String im;
    private String qpull_url;


    public int getBusid() {
        return busid;
    }

    public int getCrawled_time() {
        return crawled_time;
    }

    public String getDevid() {
        return devid;
    }

    public int getDid() {
        return did;
    }

    public int getDmid() {
        return dmid;
    }

    public int getFront_camera_id() {
        return front_camera_id;
    }

    public String getIm() {
        return im;
    }

    public int getMachine_status() {
        return machine_status;
    }

    public String getQpull_url() {
        return qpull_url;
    }

    public int getRoom_status() {
        return room_status;
    }

    public int getSide_camera_id() {
        return side_camera_id;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
