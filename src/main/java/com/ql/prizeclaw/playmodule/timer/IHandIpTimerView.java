/*
 * View callback that receives the remaining countdown time in milliseconds.
 */
package com.ql.prizeclaw.playmodule.timer;

 public interface IHandIpTimerView {
    void showRemaining(long duration);  // 倒计时
}
