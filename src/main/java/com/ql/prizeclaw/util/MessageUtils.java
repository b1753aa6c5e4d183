/*
 * Shows a message as a short toast; showToast is another name for showMessage.
 */
package com.ql.prizeclaw.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices of the old line, as toasts.
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }
}
