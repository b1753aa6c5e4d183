package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GamePinballGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

/**
 * Video game view for pinball: game state, player, room and ball speed.
 */
public interface IPinballGameView extends IVideoGameView {

    void showPinballGame(GamePinballGameBean pinballGameBean);
    /**
     * Same as showPinballGame, with the disturb flag passed through.
     */
    void showPinballGameWithFlag(GamePinballGameBean pinballGameBean,boolean disturb);
    void showPinballPlayer(GamePlayerInfo gamePlayerInfo);

    void showRoomInfo(GameRoomInfo gameRoomInfo);

    void setPinballSpeed(float speed);

    void onPinballStart(GamePinballGameBean pinballGameBean);

    void onPinballHit(GamePinballGameBean pinballGameBean);

    void onPinballScore(GamePinballGameBean pinballGameBean);

    void onPinballEnd(GamePinballGameBean pinballGameBean);
}
