/*
 * Pairs an appeal reason id and its text with a selected flag for the choice list.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Appeal reason from config/get_appeals_settings; selected is the list choice in the dialog.
 */
public class AppealProblem {
    private int apid;
    private String content;
    /**
     * Starts false and changes only through setSelected; it is local list state rather than part
     * of the reason's data.
     */
    private boolean selected;

    public int getApid() {
        return apid;
    }

    public void setApid(int apid) {
        this.apid = apid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
