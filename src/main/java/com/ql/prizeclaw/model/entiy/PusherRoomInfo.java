/*
 * Describes one pusher room entry as plain fields: status, id, name, stream address, odds, cover,
 * top flag, an im string, gold cost, a business id, usage and classify. It implements Serializable
 * so instances can be written with Java serialization. It has getters and setters for each field,
 * plus a toString summary for logging.
 */
package com.ql.prizeclaw.model.entiy;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that id and stops older serialized forms from being read.
 */
public class PusherRoomInfo implements Serializable{
    private int status;
    private int gmid;
    private String name;
    private String qpull_url;
    private int odds;
    private String cover;
    private int is_top;
    private String im;
    private int cost_gold;
    private int busid;
    private int usage;

    /**
     * Builds a one-line summary that puts string fields in single quotes, for example status=1,
     * gmid=5, name='A', qpull_url='null' when the address is unset.
     */
    @Override
    public String toString() {
        return "PusherRoomInfo{" +
                "status=" + status +
                ", gmid=" + gmid +
                ", name='" + name + '\'' +
                ", qpull_url='" + qpull_url + '\'' +
                ", odds=" + odds +
                ", cover='" + cover + '\'' +
                ", is_top=" + is_top +
                ", im='" + im + '\'' +
                ", cost_gold=" + cost_gold +
                ", busid=" + busid +
                '}';
    }

    public int getBusid() {
        return busid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * classify is declared among the accessors rather than with the other fields, which Java
     * allows anywhere in a class body. Like the other ints, it is 0 until set.
     */
    private int classify;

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
