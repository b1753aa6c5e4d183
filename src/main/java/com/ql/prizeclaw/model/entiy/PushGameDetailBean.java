/*
 * Wraps a PushGameDetail as the d payload of a BaseBean, and overrides getD() to return it typed
 * as PushGameDetail.
 */
package com.ql.prizeclaw.model.entiy;

public class PushGameDetailBean extends BaseBean {
    private PushGameDetail d;

    @Override
    public PushGameDetail getD() {
        return d;
    }

    public void setD(PushGameDetail d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "PushGameDetail{" +
                "d=" + d +
                '}';
    }
}
