package com.ql.prizeclaw.model.bean;

/**
 * One product of the old line's debris store: id (did), name, price in debris points (cost_point) and picture.
 */
public class StoreInfoBean {
    private int did;
    private String name;
    private int cost_point;
    private String cover;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCost_point() {
        return cost_point;
    }

    public void setCost_point(int cost_point) {
        this.cost_point = cost_point;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
