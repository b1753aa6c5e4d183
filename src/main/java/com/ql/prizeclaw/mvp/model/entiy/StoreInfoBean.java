/*
 * Plain holder for one store product: its id, name and cover, two prices, the ints exchange and
 * remain, and a uri. It has accessors and no logic.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Store product (products/list, products/recommend).
 */
public class StoreInfoBean {
    private int pid;
    private String name;
    private String cover;
    private int cost_score;
    /**
     * The price in coins, which the earlier store's list (activitymodule) reads.
     */
    private int cost_gold;
    /**
     * exchange and remain are plain ints with no checks, so no range is enforced here.
     */
    private int exchange;
    private int remain;
    private String uri;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCost_score() {
        return cost_score;
    }

    public void setCost_score(int cost_score) {
        this.cost_score = cost_score;
    }

    /**
     * There is no setCost_gold, so code in this class can only read the value; it stays 0 unless
     * the field is filled directly.
     */
    public int getCost_gold() {
        return cost_gold;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
