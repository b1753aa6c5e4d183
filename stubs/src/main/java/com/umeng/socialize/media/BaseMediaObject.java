// Stand-in for Umeng share's media.BaseMediaObject: what a share carries (title, description,
// thumbnail).
package com.umeng.socialize.media;

/**
 * Only holds the title, description and thumbnail that each setter stores for its getter.
 */
public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
