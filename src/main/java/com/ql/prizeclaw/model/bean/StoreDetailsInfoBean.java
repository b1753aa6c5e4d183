package com.ql.prizeclaw.model.bean;

import java.util.List;

/**
 * One product of the old line's debris store in detail: id (did), name, cover, price in debris
 * points (cost_point) and its pictures.
 */
public class StoreDetailsInfoBean {
    private int did;
    private String name;
    private String cover;
    private int cost_point;
    private List<String> images;

    public int getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getCost_point() {
        return cost_point;
    }

    public List<String> getImages() {
        return images;
    }
}
