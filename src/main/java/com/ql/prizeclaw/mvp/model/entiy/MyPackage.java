/*
 * Plain holder for one pack item: two int ids, poid and coid, the item's name and cover, and an
 * int status. It has no logic beyond getters and setters.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Item in the user's pack (pack/my, pack/dolls).
 */
public class MyPackage {
    private int poid;
    private int coid;
    private String name;
    private String cover;
    /**
     * An int code whose meanings are not set in this class; it stays 0 until assigned.
     */
    private int status;

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
