package com.ql.prizeclaw.mvp.model.bean;

/**
 * One entry of the "my" page grid: title, short description and the id the page switches on.
 */
public class MyUserItemBean {
    private String title;
    private String des;
    private int id;

    public MyUserItemBean(String title, String des, int id) {
        this.title = title;
        this.des = des;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
