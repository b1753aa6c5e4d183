/*
 * Plain holder for the prize won: its display name and cover. It is set and read through getters
 * and setters and has no other logic.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Prize of the golden-egg activity (activity/gold_egg/award).
 */
public class PushGlodenEggResult {
    private String name;
    private String cover;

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
}
