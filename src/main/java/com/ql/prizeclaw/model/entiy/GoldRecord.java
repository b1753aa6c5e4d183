/*
 * Holds one coin record: the amount, its direction, its text and its time, with no logic beyond
 * getters and setters.
 */
package com.ql.prizeclaw.model.entiy;

/**
 * One coin record: type 1 is a gain, any other a cost.
 */
public class GoldRecord {
    /**
     * Only 1 counts as a gain, so the default 0 of a missing field shows the record as a cost.
     */
    private int type;
    private int gold;
    private String content;
    private long create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
