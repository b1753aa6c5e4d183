/*
 * Holds WithdrawUser entries in olist, which stays null until setOlist is called.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class WithdrawUserList {
    private List<WithdrawUser> olist;

    public List<WithdrawUser> getOlist() {
        return olist;
    }

    public void setOlist(List<WithdrawUser> olist) {
        this.olist = olist;
    }
}
