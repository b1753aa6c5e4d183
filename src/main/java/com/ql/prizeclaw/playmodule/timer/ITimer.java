/*
 * Countdown timer contract; TimerPresenter reads the first two setup arguments as elapsed seconds
 * and total seconds.
 */
package com.ql.prizeclaw.playmodule.timer;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ITimer extends IBasePresenter {

    void setup(long reminingTime, long elapsedTime, long serverCallTime, boolean heartbeat);

    void resume();

    void stop();
}
