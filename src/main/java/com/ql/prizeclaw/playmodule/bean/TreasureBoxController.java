/*
 * Three independent flags for a treasure box: shaking, opened and locked. All start false, and
 * nothing here keeps them consistent with one another.
 */
package com.ql.prizeclaw.playmodule.bean;

public class TreasureBoxController {

    private boolean shaking;

    private boolean opened;

    private boolean locked;

    public TreasureBoxController() {
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isShaking() {
        return shaking;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShaking(boolean shaking) {
        this.shaking = shaking;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
