/*
 * Wraps a single award_info object. Its nested class holds three ClockStarBean entries (hardest,
 * earliest and best) plus two head counts, and the outer class only passes it through a getter and
 * setter.
 */
package com.ql.prizeclaw.model.bean;

public class ClockAwardInfo {

    /**
     * award_info : {"hardest":{"uid":6,"award_cash":2,"duration":3},"earliest":{"uid":3,"award_cash":2,"signin_at":"08:58"},"best":{"uid":4,"award_cash":2,"signin_count":7},"fail_people":2,"signed_people":2}
     */

    private AwardInfoBean award_info;

    public AwardInfoBean getAward_info() {
        return award_info;
    }

    public void setAward_info(AwardInfoBean award_info) {
        this.award_info = award_info;
    }

    /**
     * Declared static, so it can be created without an enclosing ClockAwardInfo instance.
     */
    public static class AwardInfoBean {
        /**
         * hardest : {"uid":6,"award_cash":2,"duration":3}
         * earliest : {"uid":3,"award_cash":2,"signin_at":"08:58"}
         * best : {"uid":4,"award_cash":2,"signin_count":7}
         * fail_people : 2
         * signed_people : 2
         */

        private ClockStarBean hardest;
        /**
         * hardest, earliest and best all use ClockStarBean, although the sample gives each a
         * different extra field: duration for hardest, signin_at text such as "08:58" for
         * earliest, and signin_count for best.
         */
        private ClockStarBean earliest;
        private ClockStarBean best;
        /**
         * Plain int counts; the sample has 2 failed and 2 signed people.
         */
        private int fail_people;
        private int signed_people;

        public ClockStarBean getHardest() {
            return hardest;
        }

        public void setHardest(ClockStarBean hardest) {
            this.hardest = hardest;
        }

        public ClockStarBean getEarliest() {
            return earliest;
        }

        public void setEarliest(ClockStarBean earliest) {
            this.earliest = earliest;
        }

        public ClockStarBean getBest() {
            return best;
        }

        public void setBest(ClockStarBean best) {
            this.best = best;
        }

        public int getFail_people() {
            return fail_people;
        }

        public void setFail_people(int fail_people) {
            this.fail_people = fail_people;
        }

        public int getSigned_people() {
            return signed_people;
        }

        public void setSigned_people(int signed_people) {
            this.signed_people = signed_people;
        }

    }
}
