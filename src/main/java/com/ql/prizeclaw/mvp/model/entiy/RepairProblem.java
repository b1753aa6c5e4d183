package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Machine fault the player can report (machine/issues).
 */
public class RepairProblem {
    private String miid;
    private String content;

    public String getMiid() {
        return miid;
    }

    public void setMiid(String miid) {
        this.miid = miid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
