package com.ql.prizeclaw.model.entiy;

/**
 * One coin-pusher game record; appealed 1 when it has been appealed.
 */
public class GPusherRecordInfo {
    private int prid;
    private String content;
    private String image_url;
    private long create_time;
    private int appealed;

    public int getPrid() {
        return prid;
    }

    public void setPrid(int prid) {
        this.prid = prid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getAppealed() {
        return appealed;
    }

    public void setAppealed(int appealed) {
        this.appealed = appealed;
    }

    /**
     * Local only (not in the server's answer): whether the row is picked in the record dialog.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
