package com.ql.prizeclaw.mvp.model.bean;

/**
 * One tab of a tab bar: an id the screen switches on and the title shown.
 */
public class TabBean {
    private int id;
    private String text;

    public TabBean() {
    }

    public TabBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public TabBean(String text, int id) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
