package com.ql.prizeclaw.utils;

import android.content.Context;

import com.ql.prizeclaw.base.BaseBean;

/**
 * Same as util.ErrorHandler, under the package some old-line screens import.
 */
public class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handleError(Context context, BaseBean bean) {
        com.ql.prizeclaw.util.ErrorHandler.handleError(context, bean);
    }

    public static void handleUri(Context context, String uri) {
        com.ql.prizeclaw.util.ErrorHandler.openUri(context, uri);
    }
}
