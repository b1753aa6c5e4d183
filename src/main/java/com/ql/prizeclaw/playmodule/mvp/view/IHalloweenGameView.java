package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;

import java.util.List;

/**
 * Video game view for the Halloween betting game: room and seats, odds, the answers to the
 * round's actions and the tool panels.
 */
public interface IHalloweenGameView extends IVideoGameView {

    void onPlayerInfo(PlayerInfo info);

    /**
     * Room info loaded for starting at a free seat.
     */
    void onCameraReady(PlayerInfo info);

    void onOddsLoaded(List<GameHwOdds> odds);

    void onStartSuccess(GameHwStartBean bean);

    void onMoveSuccess(GameHalloweenGameBean bean);

    void onShootSuccess(GameHalloweenGameBean bean);

    void onEquipChanged(GameHalloweenGameBean bean);

    void onPowerUpSuccess(GameHalloweenGameBean bean);

    void onAutoToggled(GameHalloweenGameBean bean);

    void onScoreSuccess(GameHalloweenGameBean bean);

    void onGameFinished(GameHalloweenGameBean bean, boolean isExited);

    /**
     * Puts the tool panels in place.
     */
    void hideToolsPanel();

    /**
     * Slides the tool panels away.
     */
    void showToolsPanel();

    void expandTools();

    void collapseTools();
}
