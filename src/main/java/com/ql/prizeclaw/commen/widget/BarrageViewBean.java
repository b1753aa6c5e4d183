/*
 * Plain serializable holder for one barrage entry: content text, a time string and a head picture
 * URL, plus a shown flag. Values are set through the constructor or setters and read back
 * unchanged.
 */
package com.ql.prizeclaw.commen.widget;

import java.io.Serializable;

public class BarrageViewBean implements Serializable {
    private String content;
    private String time;
    private String headPictureUrl;
    /**
     * Starts false because the constructor does not set it; only setShowed changes it.
     */
    private boolean isShowed;

    public BarrageViewBean(String content, String time, String headPictureUrl) {
        this.content = content;
        this.time = time;
        this.headPictureUrl = headPictureUrl;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
