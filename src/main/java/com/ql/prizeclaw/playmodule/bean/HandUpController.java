/*
 * Holds the state of the hand-up session: a timestamp, the player info, a visibility flag, the
 * payment options and the list dialog that is showing. dismissDialog closes and forgets that
 * dialog.
 */
package com.ql.prizeclaw.playmodule.bean;

import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;
import com.ql.prizeclaw.playmodule.dialog.HandUpListGameDialog;

import java.util.List;

public class HandUpController {

    private long timestamp;

    private GamePlayerInfo playerInfo;

    private boolean visible = true;

    private HandUpListGameDialog dialog;

    private List<HandUpPayConfig> payConfigs;

    public HandUpController() {

        // Player info starts as an empty object so getPlayerInfo is non-null by default. Pay
        // configs stay null until set, so callers must check for null.
        playerInfo = new GamePlayerInfo();
        payConfigs = null;
    }

    public void setPlayerInfo(GamePlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public GamePlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public List<HandUpPayConfig> getPayConfigs() {
        return payConfigs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPayConfigs(List<HandUpPayConfig> payConfigs) {
        this.payConfigs = payConfigs;
    }

    public void setDialog(HandUpListGameDialog dialog) {
        this.dialog = dialog;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Dismisses the dialog and clears the reference, so repeated calls do nothing. setDialog does
     * not dismiss a dialog that was set earlier.
     */
    public void dismissDialog(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
