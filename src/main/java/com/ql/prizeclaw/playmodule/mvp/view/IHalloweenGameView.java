package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;

import java.util.List;

/**
 * Video game view for the Halloween betting game: state updates, bets, odds, results and player
 * info.
 */
public interface IHalloweenGameView extends IVideoGameView {

    void showHalloweenGame(GameHalloweenGameBean gameBean);
    /**
     * Same as showHalloweenGame, with the disturb flag passed through.
     */
    void showHalloweenGameWithFlag(GameHalloweenGameBean gameBean,boolean disturb);
    void showHwStart(GameHwStartBean gameHwStartBean);

    void updateHalloweenGame(GameHalloweenGameBean gameBean);
    void showPlayerInfo(PlayerInfo playerBean);

    void onHalloweenResult(GameHalloweenGameBean gameBean);

    void showPlayerRank(PlayerInfo playerBean);

    void onHalloweenBetResult(GameHalloweenGameBean gameBean);

    void showOdds(List<GameHwOdds> oddsList);

    void onHalloweenEnd(GameHalloweenGameBean gameBean);

    void onHalloweenStart(GameHalloweenGameBean gameBean);

    void resetHalloween();
    void finishHalloween();
}
