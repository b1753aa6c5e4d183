package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.TreasureBoxActivityConfig;
import com.ql.prizeclaw.playmodule.bean.BookMachineConsumeResult;
import com.ql.prizeclaw.playmodule.bean.BookMachineController;
import com.ql.prizeclaw.playmodule.bean.BookMachineResult;

/**
 * Push-coin game view. It extends the golden-egg view and adds book-machine results and treasure
 * configuration.
 */
public interface IPushGameView extends IGameGoldenEggActivityView {

    /**
     * Current push count held by the view.
     */
    int getPushCount();

    void onPushReady();
    void onPushStop();

    /**
     * The view owns the book-machine controller, and the presenter gets it from here.
     */
    BookMachineController getBookMachineController();

    void onPushEnd();

    void showTreasureConfig(TreasureBoxActivityConfig config);

    void showBookConsume(BookMachineConsumeResult result,boolean disturb);
    void onPushGold(GamePushGoldBean pushGoldBean);

    void showPushGold(GamePushGoldBean pushGoldBean);
    void showPushGoldWithFlag(GamePushGoldBean pushGoldBean,boolean disturb);
    /**
     * Takes the push count separately from the bean.
     */
    void showPushGoldWithCount(GamePushGoldBean pushGoldBean,int currentPushCount);

    void showPushStart(GamePushStartBean pushStartBean);

    void showPushPlayer(PlayerInfo playerInfo);

    void onPushStart(GamePushStartBean pushStartBean);
    void onBookResult(BookMachineResult pushResult);

    void showBookResult(BookMachineResult bookStartBean);
}
