/*
 * Pairs a display name with a selected flag that can be changed later through the setters.
 */
package com.ql.prizeclaw.mvp.model.bean;

/**
 * A named list item with a selected flag (explain dialog tabs).
 */
public class ItemSeletedStatus {
    private String name;
    private boolean selected;

    /**
     * There is no no-argument constructor, so every instance gets both values up front.
     */
    public ItemSeletedStatus(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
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
