package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.TreasureBoxActivityConfig;
import com.ql.prizeclaw.playmodule.bean.BookMachineConsumeResult;
import com.ql.prizeclaw.playmodule.bean.BookMachineController;
import com.ql.prizeclaw.playmodule.bean.BookMachineResult;

/**
 * Push-coin game view. It extends the golden-egg view and adds the round, hand-up, book-machine
 * and treasure-box results.
 */
public interface IPushGameView extends IGameGoldenEggActivityView {

    /**
     * 0 not playing, 1 someone else plays, 2 this user plays.
     */
    int getPlayerState();

    /**
     * The view owns the book-machine controller, and the presenter gets it from here.
     */
    BookMachineController getBookMachineController();

    void onPlayerInfoLoaded(PlayerInfo playerInfo);

    void onGameStarted(GamePushStartBean bean);

    /**
     * A push was accepted; cost is the number of coins it used.
     */
    void onGoldBet(GamePushGoldBean result, int cost);

    /**
     * The polled result of the running round.
     */
    void onGameResult(GamePushGoldBean result);

    void onGameFinished(GamePushGoldBean result, boolean isForce);

    void cancelAutoPush();

    void onHandUpSuccess(GamePushGoldBean result);

    /**
     * The hand-up was cancelled and the round goes on with this start bean.
     */
    void onHandUpCancelled(GamePushStartBean result);

    void onBookMachineStarted(BookMachineResult result);

    void onBookMachineRenewed(BookMachineResult result);

    void onBookMachineFinished(BookMachineConsumeResult result, boolean isForce);

    void onTreasureBoxConfig(TreasureBoxActivityConfig config);

    void setFirstPriceCount(int priceCount);

    void showWinningButton();

    void hideWinningButton();
}
