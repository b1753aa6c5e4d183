/*
 * Flat holder for one room's values: ids (did, mid, devid), a front and a side camera each with an
 * int id and a String stream, two separate status ints, crawled_time and im. Getters and setters
 * only store and return, with no checks.
 */
package com.ql.prizeclaw.model.bean;

public class RoomBean {
    /**
     * The three identifiers did, mid and devid are set independently. This class does not check
     * that they belong together.
     */
    private int did;
    private int mid;
    /**
     * Camera ids and stream Strings come in front/side pairs. Setting an id leaves the matching
     * stream unchanged, so callers must keep each pair in step.
     */
    private int side_camera_id;
    /**
     * Separate from room_status below, and neither value is derived from the other.
     */
    private int machine_status;
    private int front_camera_id;
    /**
     * Plain int with no unit applied here.
     */
    private int crawled_time;
    private String devid;
    private String side_camera_stream;
    private String front_camera_stream;
    private int room_status;
    /**
     * A String, null until set.
     */
    private String im;

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public int getSide_camera_id() {
        return side_camera_id;
    }

    public void setSide_camera_id(int side_camera_id) {
        this.side_camera_id = side_camera_id;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMachine_status() {
        return machine_status;
    }

    public void setMachine_status(int machine_status) {
        this.machine_status = machine_status;
    }

    public int getFront_camera_id() {
        return front_camera_id;
    }

    public void setFront_camera_id(int front_camera_id) {
        this.front_camera_id = front_camera_id;
    }

    public int getCrawled_time() {
        return crawled_time;
    }

    public void setCrawled_time(int crawled_time) {
        this.crawled_time = crawled_time;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getSide_camera_stream() {
        return side_camera_stream;
    }

    public void setSide_camera_stream(String side_camera_stream) {
        this.side_camera_stream = side_camera_stream;
    }

    public String getFront_camera_stream() {
        return front_camera_stream;
    }

    public void setFront_camera_stream(String front_camera_stream) {
        this.front_camera_stream = front_camera_stream;
    }
}
