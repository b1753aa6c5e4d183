/*
 * View callback that receives the remaining countdown time in milliseconds from TimerPresenter.
 */
package com.ql.prizeclaw.playmodule.timer;

 public interface ITimerView {
    void showRemaining(long duration);  // 倒计时
}
