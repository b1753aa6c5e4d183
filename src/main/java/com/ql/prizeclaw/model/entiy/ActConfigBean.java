/*
 * Holds a set of int settings plus a nested CardSetting, with only getters and setters and no
 * logic.
 */
package com.ql.prizeclaw.model.entiy;

public class ActConfigBean {
    /**
     * These four ints carry no meaning or range inside this class; any interpretation belongs to
     * their callers.
     */
    private int competition_start;
    private int competition;
    private int invite_award;
    private int register_activity;
    /**
     * timestamp is an int, not a long like start and finish in GPusherGoldBean, so it cannot hold
     * millisecond values.
     */
    private int timestamp;
    /**
     * Stays null until set; callers reach month_card and week_card through it.
     */
    private CardSetting card_setting;

    public int getCompetition_start() {
        return competition_start;
    }

    public void setCompetition_start(int competition_start) {
        this.competition_start = competition_start;
    }

    public int getCompetition() {
        return competition;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public int getInvite_award() {
        return invite_award;
    }

    public void setInvite_award(int invite_award) {
        this.invite_award = invite_award;
    }

    public int getRegister_activity() {
        return register_activity;
    }

    public void setRegister_activity(int register_activity) {
        this.register_activity = register_activity;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public CardSetting getCard_setting() {
        return card_setting;
    }

    public void setCard_setting(CardSetting card_setting) {
        this.card_setting = card_setting;
    }

}
