package com.ql.prizeclaw.utils;

import android.content.Context;

/**
 * Same as util.MessageUtils, under the package some old-line screens import.
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static void showToast(Context context, String message) {
        com.ql.prizeclaw.util.MessageUtils.showToast(context, message);
    }
}
