/*
 * Describes one withdrawal option as int fields (a status, three has_ counts and a cash amount)
 * plus a selected flag. It has plain getters and setters and no logic.
 */
package com.ql.prizeclaw.model.entiy;

public class WithdrawType {
    private int status;
    private int has_charge;
    private int has_drawout;
    private int has_remain;
    private int cash;
    /**
     * selected is the only non-int field, and it defaults to false. Setting it on one instance
     * changes no other instance, so single-choice behaviour across a list has to be handled by the
     * code holding that list.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHas_charge() {
        return has_charge;
    }

    public void setHas_charge(int has_charge) {
        this.has_charge = has_charge;
    }

    public int getHas_drawout() {
        return has_drawout;
    }

    public void setHas_drawout(int has_drawout) {
        this.has_drawout = has_drawout;
    }

    public int getHas_remain() {
        return has_remain;
    }

    public void setHas_remain(int has_remain) {
        this.has_remain = has_remain;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }
}
