/*
 * Contract for a count-up timer that starts at a given elapsed second count and can pause and
 * resume its display.
 */
package com.ql.prizeclaw.playmodule.timer;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IServerSystemTimer extends IBasePresenter {

    void resume();

    void pause();

    void start(int elapsedSeconds);
}
