/*
 * Pairs a code with a GameHwOdds item. There is no constructor without the item, but setItem can
 * replace it later.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;

/**
 *<pre>
 *    desc   : 游戏中选择的赔率
 *</pre>
 */

public class GameHOddsEvent extends BaseEvent {

    private GameHwOdds mItem;

    public GameHOddsEvent(String code,GameHwOdds item) {
        super(code);
        this.mItem = item;
    }

    public GameHwOdds getItem() {
        return mItem;
    }

    public void setItem(GameHwOdds item) {
        this.mItem = item;
    }
}
