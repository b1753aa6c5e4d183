package com.ql.prizeclaw.model.bean;

/**
 * The outcome of one recording upload: the capture (crid, the key of the "video" preferences)
 * and status 0 stored (the server's callback answered c 0), 1 not.
 */
public class UploadResultBean {
    private String crid;
    private int status;

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
