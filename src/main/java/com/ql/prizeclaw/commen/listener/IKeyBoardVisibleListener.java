/*
 * Callback reporting keyboard visibility changes with keyboard and window heights.
 */
package com.ql.prizeclaw.commen.listener;

public interface IKeyBoardVisibleListener {
    void onKeyboardVisibilityChanged(boolean forceVisible, int keyboardHeight, int windowHeight);
}
