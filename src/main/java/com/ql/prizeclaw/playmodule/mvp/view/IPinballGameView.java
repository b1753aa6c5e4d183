package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GamePinballGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

/**
 * Video game view for pinball: room and player, the steps of a round (start, push, drop,
 * launch, result, finish) and the launch power.
 */
public interface IPinballGameView extends IVideoGameView {

    void onRoomInfo(GameRoomInfo roomInfo);

    void onPlayerInfo(GamePlayerInfo playerInfo);

    void onGameStart(GamePinballGameBean bean);

    void onPushSuccess(GamePinballGameBean bean);

    void onDropSuccess(GamePinballGameBean bean);

    /**
     * The player's launch was accepted.
     */
    void onLaunchResult(GamePinballGameBean bean);

    /**
     * The automatic full-power launch was accepted.
     */
    void onLaunchPower(GamePinballGameBean bean);

    /**
     * The result of the launched ball.
     */
    void onLaunchSuccess(GamePinballGameBean bean);

    void onGameFinish(GamePinballGameBean bean, boolean quit);

    /**
     * Current power while the launch button is held.
     */
    void onPowerChanged(float power);
}
