/*
 * Callback pair notified when a clock is confirmed or cancelled.
 */
package com.ql.prizeclaw.commen.listener;

public interface OnClickClockLister {
    void onConfirmClock();

    void onCancelClock();
}
