/*
 * Describes one room entry with ten fields: six ints (busid, status, gmid, odds, is_top,
 * cost_gold) and four strings (name, qpull_url, cover, im). It implements Serializable, so a whole
 * instance can be stored as a serializable extra in an Intent or Bundle. toString puts every field
 * on one line.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import java.io.Serializable;

public class PusherRoomInfo implements Serializable{

    /**
     * "busid": 13,
     * "status": 0,
     * "gmid": 13,
     * "odds": 52,
     * "is_top": 3
     */


    private int busid;
    /**
     * Until they are set, the int fields read 0 and the String fields read null.
     */
    private int status;
    private int gmid;
    private String name;
    private String qpull_url;
    private int odds;
    private String cover;
    private int is_top;
    private String im;
    private int cost_gold;


    /**
     * Builds a one-line summary of all ten fields, starting with status rather than busid. Strings
     * are wrapped in single quotes and a null is printed as text, so a name that was never set
     * shows as name='null'.
     */
    @Override
    public String toString() {
        return "PusherRoomInfo{" +
                "status=" + status +
                ", gmid=" + gmid +
                ", busid=" + busid +
                ", name='" + name + '\'' +
                ", qpull_url='" + qpull_url + '\'' +
                ", odds=" + odds +
                ", cover='" + cover + '\'' +
                ", is_top=" + is_top +
                ", im='" + im + '\'' +
                ", cost_gold=" + cost_gold +
                '}';
    }

    public int getBusid() {
        return busid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGmid() {
        return gmid;
    }

    public void setGmid(int gmid) {
        this.gmid = gmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQpull_url() {
        return qpull_url;
    }

    public void setQpull_url(String qpull_url) {
        this.qpull_url = qpull_url;
    }

    public int getOdds() {
        return odds;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }
}
