package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.bean.GoldenEggMes;
import com.ql.prizeclaw.mvp.model.entiy.GameBoxResultBean;
import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;

/**
 * Video game view that adds golden-egg and treasure-box results.
 */
public interface IGameGoldenEggActivityView extends IVideoGameView {

    void showGoldenEgg(GoldenEggMes goldenEggMes);

    void showBoxResult(GameBoxResultBean gameBoxResultBean);

    void showEggResult(PushGlodenEggResult pushGlodenEggResult);

    /**
     * Enables or disables the egg control.
     */
    void setEggEnabled(boolean boo);
}
