/*
 * Carries a PushOperateGameData as the d payload of a BaseBean; getD() is overridden to return
 * that type, and toString() prints it.
 */
package com.ql.prizeclaw.model.entiy;

public class PushOperateGameBean extends BaseBean {
    private PushOperateGameData d;

    @Override
    public PushOperateGameData getD() {
        return d;
    }

    public void setD(PushOperateGameData d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "PushOperateGameData{" +
                "d=" + d +
                '}';
    }
}
