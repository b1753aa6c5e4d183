/*
 * Combines a timestamp and last_bonus with two ClockAwardPool values, one for today and one for
 * tomorrow.
 */
package com.ql.prizeclaw.model.bean;

public class ClockAwardPoolInfo {

    /**
     * timestamp : 1522137172
     * last_bonus : 3733
     * tomorrow : {"bonus":3233,"pay_people":736}
     * today : {"bonus":3733,"pay_people":1000}
     */

    private long timestamp;
    /**
     * In the sample this equals today's bonus, 3733, while tomorrow's is 3233.
     */
    private int last_bonus;
    private ClockAwardPool tomorrow;
    private ClockAwardPool today;

    /**
     * timestamp is a long, unlike the int times in the other beans; the sample value is
     * 1522137172.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getLast_bonus() {
        return last_bonus;
    }

    public void setLast_bonus(int last_bonus) {
        this.last_bonus = last_bonus;
    }

    public ClockAwardPool getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(ClockAwardPool tomorrow) {
        this.tomorrow = tomorrow;
    }

    public ClockAwardPool getToday() {
        return today;
    }

    public void setToday(ClockAwardPool today) {
        this.today = today;
    }

}
