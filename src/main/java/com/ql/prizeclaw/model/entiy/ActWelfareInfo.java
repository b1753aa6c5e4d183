package com.ql.prizeclaw.model.entiy;

/**
 * One welfare activity in the activity dialog's list; badge 1 shows a badge, selected marks the open one.
 */
public class ActWelfareInfo {
    private int id;
    private String name;
    private int badge;
    private boolean selected;
    /**
     * The activity's picture (shown large in ActWelfareDialog) and its link (wawaji://...).
     */
    private String image_url;
    private String uri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
