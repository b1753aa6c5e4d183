package com.ql.prizeclaw.model.bean;

/**
 * One doll of the old line (a capture in a parcel or record): its order (coid), picture, name, time (unix seconds) and status.
 */
public class DollInfoBean {
    private int coid;
    private String cover;
    private String name;
    private long create_time;
    private int status;
    /** The doll's kind for delivery (1 or 2: the free-freight rule differs), g13d. */
    private int type;

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
