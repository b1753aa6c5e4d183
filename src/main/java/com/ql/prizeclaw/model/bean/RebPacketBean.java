package com.ql.prizeclaw.model.bean;

/**
 * One red packet card of the red packet page: its id and card code, name, picture and how many
 * are held.
 */
public class RebPacketBean {

    private int rpid;
    private int code;
    private String name;
    private String image_url;
    private int quantity;

    public int getRpid() {
        return rpid;
    }

    public void setRpid(int rpid) {
        this.rpid = rpid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
