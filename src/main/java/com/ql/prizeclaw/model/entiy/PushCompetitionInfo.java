/*
 * Holds one snapshot of a push competition as plain fields with getters and setters. It keeps the
 * time ranges, a per-user gold figure, two timestamps, two bonus amounts and two ranking lists,
 * with the bonus and ranking values split into a "last" and a "now" pair. The class has no logic
 * of its own, so each getter returns exactly what its setter last stored, or the Java default when
 * nothing was set.
 */
package com.ql.prizeclaw.model.entiy;

import java.util.List;

public class PushCompetitionInfo {
    private List<CompetitionTime> time_range;
    private int user_max_gain_gold;
    /**
     * timestamp is a long while user_exit_timestamp is an int, so the two differ in width and
     * cannot be swapped without a cast.
     */
    private long timestamp;
    private int user_exit_timestamp;
    private int last_bonus;
    private int now_bonus;
    /**
     * Both award lists stay null until set, so callers must check before iterating.
     */
    private List<PushRanker> last_award_info;
    private List<PushRanker> now_award_info;

    public List<CompetitionTime> getTime_range() {
        return time_range;
    }

    public void setTime_range(List<CompetitionTime> time_range) {
        this.time_range = time_range;
    }

    public int getUser_max_gain_gold() {
        return user_max_gain_gold;
    }

    public void setUser_max_gain_gold(int user_max_gain_gold) {
        this.user_max_gain_gold = user_max_gain_gold;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUser_exit_timestamp() {
        return user_exit_timestamp;
    }

    public void setUser_exit_timestamp(int user_exit_timestamp) {
        this.user_exit_timestamp = user_exit_timestamp;
    }

    public int getLast_bonus() {
        return last_bonus;
    }

    public void setLast_bonus(int last_bonus) {
        this.last_bonus = last_bonus;
    }

    public int getNow_bonus() {
        return now_bonus;
    }

    public void setNow_bonus(int now_bonus) {
        this.now_bonus = now_bonus;
    }

    public List<PushRanker> getLast_award_info() {
        return last_award_info;
    }

    public void setLast_award_info(List<PushRanker> last_award_info) {
        this.last_award_info = last_award_info;
    }

    public List<PushRanker> getNow_award_info() {
        return now_award_info;
    }

    public void setNow_award_info(List<PushRanker> now_award_info) {
        this.now_award_info = now_award_info;
    }
}
