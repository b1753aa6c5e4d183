/*
 * Wraps a list of PusherProblem under olist; it stays null until set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class GPusherProblemData {
    private List<PusherProblem> olist;

    public List<PusherProblem> getOlist() {
        return olist;
    }

    public void setOlist(List<PusherProblem> olist) {
        this.olist = olist;
    }
}
