/*
 * Wraps a list of RepairProblem items in olist. The list starts as null and is stored exactly as
 * given, so callers must check for null before iterating.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import java.util.List;

public class RepairProblemData {

    private List<RepairProblem> olist;

    public List<RepairProblem> getOlist() {
        return olist;
    }

    public void setOlist(List<RepairProblem> olist) {
        this.olist = olist;
    }
}
