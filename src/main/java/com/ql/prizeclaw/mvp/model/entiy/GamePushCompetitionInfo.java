/*
 * Mutable holder of four ints, a long timestamp, a list of GameCompetitionTime entries and two
 * lists of GamePushRanker entries. Every field has a getter and a setter, and nothing is parceled
 * or copied, so it is plain state filled by a caller or a deserializer.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import java.util.List;

public class GamePushCompetitionInfo {

    private int user_max_gain_gold;
    private int last_bonus;
    private int now_bonus;
    private int user_exit_timestamp;

    public int getUser_exit_timestamp() {
        return user_exit_timestamp;
    }

    public void setUser_exit_timestamp(int user_exit_timestamp) {
        this.user_exit_timestamp = user_exit_timestamp;
    }

    public int getNow_bonus() {
        return now_bonus;
    }

    public void setNow_bonus(int now_bonus) {
        this.now_bonus = now_bonus;
    }

    private List<GameCompetitionTime> time_range;

    private List<GamePushRanker> last_award_info;
    private List<GamePushRanker> now_award_info;

    /**
     * timestamp is a long while user_exit_timestamp is an int, so their ranges differ; the int
     * tops out at 2147483647.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored list reference itself, so adding to or clearing the result changes this
     * object; an unset field returns null.
     */
    public List<GamePushRanker> getLast_award_info() {
        return last_award_info;
    }

    public int getLast_bonus() {
        return last_bonus;
    }

    public List<GamePushRanker> getNow_award_info() {
        return now_award_info;
    }

    public List<GameCompetitionTime> getTime_range() {
        return time_range;
    }

    public int getUser_max_gain_gold() {
        return user_max_gain_gold;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through this object.
     */
    public void setLast_award_info(List<GamePushRanker> last_award_info) {
        this.last_award_info = last_award_info;
    }

    public void setLast_bonus(int last_bonus) {
        this.last_bonus = last_bonus;
    }

    public void setNow_award_info(List<GamePushRanker> now_award_info) {
        this.now_award_info = now_award_info;
    }

    public void setTime_range(List<GameCompetitionTime> time_range) {
        this.time_range = time_range;
    }

    public void setUser_max_gain_gold(int user_max_gain_gold) {
        this.user_max_gain_gold = user_max_gain_gold;
    }

}
