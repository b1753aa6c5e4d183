package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Store product class (products/classify).
 */
public class StoreListGroup {
    private int classify;
    private String name;
    /**
     * The earlier store screen's highlight (activitymodule StoreActivity); not sent by the server.
     */
    private boolean selected;

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
