/*
 * View callback that receives the elapsed count-up time in whole seconds.
 */
package com.ql.prizeclaw.playmodule.timer;

public interface IServerSystemTimerView {
    // 正计时显示函数
    void showElapsed(long elapsedSeconds);
}
