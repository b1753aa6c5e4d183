package com.ql.prizeclaw.mvp.model.entiy;

/**
 * callback/share result.
 */
public class ShareRequestResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
