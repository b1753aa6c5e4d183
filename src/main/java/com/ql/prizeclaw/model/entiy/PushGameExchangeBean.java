/*
 * Carries a PushGameExchangeData as the d payload of a BaseBean; getD() is overridden to return
 * that type, and toString() prints it.
 */
package com.ql.prizeclaw.model.entiy;

public class PushGameExchangeBean extends BaseBean {
    private PushGameExchangeData d;

    @Override
    public PushGameExchangeData getD() {
        return d;
    }

    public void setD(PushGameExchangeData d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "PushGameExchangeData{" +
                "d=" + d +
                '}';
    }
}
