/*
 * Callbacks for an action triggered at a position, for key presses and for back-key handling.
 */
package com.ql.prizeclaw.integrate.lisenter;

import android.view.KeyEvent;

public interface InputActionListener {
    void onActionTriggered(int position);
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onBackPressed();
    boolean handleBackKey();
}
