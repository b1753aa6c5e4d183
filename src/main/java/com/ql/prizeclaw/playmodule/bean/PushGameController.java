/*
 * Holds the state of a coin-push game session: a timestamp, the level, an active flag, the start
 * data and the gold data. It derives a delay from the level.
 */
package com.ql.prizeclaw.playmodule.bean;

import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;

public class PushGameController {

    private long timestamp;

    private int level;

    private boolean active;

    private GamePushStartBean startBean;

    private GamePushGoldBean goldBean;

    public PushGameController() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public GamePushGoldBean getGoldBean() {
        return goldBean;
    }

    /**
     * The delay grows by one second per level. Level 0 gives 1000 ms, level 2 gives 3000 ms, and
     * level -1 gives 0.
     */
    public int getDelayMillis(){
        return (level+1)* 1000;
    }

    public GamePushStartBean getStartBean() {
        return startBean;
    }

    public int getLevel() {
        return level;
    }

    public boolean isActive() {
        return active;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartBean(GamePushStartBean startBean) {
        this.startBean = startBean;
    }

    public void setGoldBean(GamePushGoldBean goldBean) {
        this.goldBean = goldBean;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
