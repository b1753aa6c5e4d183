package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Store product class (products/classify).
 */
public class StoreListGroup {
    private int classify;
    private String name;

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
}
