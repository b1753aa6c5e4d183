/*
 * Read-only holder of three sign-in reward ints. With no setters or constructor arguments, the
 * values arrive only by reflection and otherwise stay 0.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class NewYearSignInConfig {
    /**
     * award_gold : 250
     * continue_days : 12
     * award_sum : 250
     */

    private int award_gold;
    private int award_sum;
    private int continue_days;

    public int getAward_gold() {
        return award_gold;
    }

    public int getAward_sum() {
        return award_sum;
    }

    public int getContinue_days() {
        return continue_days;
    }
}
