package com.ql.prizeclaw.mvp.model.bean;

/**
 * One chat line in a game room: sender name, message text and sender uid (-1 for the admin).
 */
public class ChatBean {
    private String name;
    private String mes;
    private int uid;

    public ChatBean() {
    }

    public ChatBean(String name, String mes, int uid) {
        this.name = name;
        this.mes = mes;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
