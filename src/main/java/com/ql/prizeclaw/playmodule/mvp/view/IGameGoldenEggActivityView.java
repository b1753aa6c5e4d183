/*
 * Golden-egg callbacks on top of the live-video game view: an egg round starting, a treasure-box
 * result, an egg result, and showing or hiding the egg.
 */
package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.bean.GoldenEggMes;
import com.ql.prizeclaw.mvp.model.entiy.GameBoxResultBean;
import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;

public interface IGameGoldenEggActivityView extends IVideoGameView {

    void onGoldenEggStarted(GoldenEggMes goldenEggMes);

    void onTreasureBoxResult(GameBoxResultBean gameBoxResultBean);

    void onGoldenEggResult(PushGlodenEggResult pushGlodenEggResult);

    /**
     * Shows or hides the egg.
     */
    void onGoldenEggVisibilityChanged(boolean visible);
}
