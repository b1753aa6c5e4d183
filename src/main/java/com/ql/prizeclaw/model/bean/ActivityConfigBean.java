package com.ql.prizeclaw.model.bean;

/**
 * The activity settings: the withdraw limits (first withdrawal and later ones, each {minimum,
 * maximum}), whether the user has withdrawn before (has_drawout 1) and the invite award.
 */
public class ActivityConfigBean {

    private int[] first_drawout_limit;
    private int[] normal_drawout_limit;
    private int has_drawout;
    private int invite_award;

    public int[] getFirst_drawout_limit() {
        return first_drawout_limit;
    }

    public void setFirst_drawout_limit(int[] first_drawout_limit) {
        this.first_drawout_limit = first_drawout_limit;
    }

    public int[] getNormal_drawout_limit() {
        return normal_drawout_limit;
    }

    public void setNormal_drawout_limit(int[] normal_drawout_limit) {
        this.normal_drawout_limit = normal_drawout_limit;
    }

    public int getHas_drawout() {
        return has_drawout;
    }

    public void setHas_drawout(int has_drawout) {
        this.has_drawout = has_drawout;
    }

    public int getInvite_award() {
        return invite_award;
    }

    public void setInvite_award(int invite_award) {
        this.invite_award = invite_award;
    }
}
