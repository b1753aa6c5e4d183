/*
 * Holds WithdrawType entries in olist, which is null until set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class WithdrawTypeList {
    private List<WithdrawType> olist;

    /**
     * Prints through the list's own toString. WithdrawType does not override toString, so each
     * element appears as its class name and hash.
     */
    @Override
    public String toString() {
        return "WithdrawTypeList{" +
                "olist=" + olist +
                '}';
    }

    public List<WithdrawType> getOlist() {
        return olist;
    }

    public void setOlist(List<WithdrawType> olist) {
        this.olist = olist;
    }
    
}
