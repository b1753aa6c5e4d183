/*
 * Hides the soft keyboard for one text field and reports whether the input method is active; the
 * three boolean methods all give the same answer.
 */
package com.ql.prizeclaw.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of the old line's input screens.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for the keyboard to be hidden unconditionally, for the window that holds
            // the field.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardOpen(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument is true when any view is active in the input method; a
        // missing manager reads as false.
        return imm != null && imm.isActive();
    }

    public static boolean isKeyboardActive(Context context) {
        return isKeyboardOpen(context);
    }

    public static boolean isSoftInputActive(Context context) {
        return isKeyboardOpen(context);
    }
}
