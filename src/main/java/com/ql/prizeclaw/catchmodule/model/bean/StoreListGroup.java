package com.ql.prizeclaw.catchmodule.model.bean;

/**
 * 商品分类, one entry of products/classify. selected is local list state, not sent by the server.
 */
public class StoreListGroup {
    private int classify;
    private String name;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
