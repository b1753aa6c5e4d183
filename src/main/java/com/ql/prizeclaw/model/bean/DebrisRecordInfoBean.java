/*
 * A plain holder for one debris record, filled through its setters or from a server answer. Its
 * classify and type stay raw integer codes, and the code that displays a record reads them.
 */
package com.ql.prizeclaw.model.bean;

/**
 * One debris record: classify picks the tag (game, resolve, activity); type 1 is income, any
 * other a payment.
 */
public class DebrisRecordInfoBean {

    private int drid;
    private long create_time;
    private String content;
    private int classify;
    /**
     * Only 1 counts as income, so any other value, including the default 0, is treated as a
     * payment.
     */
    private int type;
    /**
     * Debris points as a whole int, unlike the double cash amount of CashOrdersBean.
     */
    private int point;

    public int getDrid() {
        return drid;
    }

    public void setDrid(int drid) {
        this.drid = drid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
