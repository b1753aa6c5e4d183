package com.ql.prizeclaw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ql.prizeclaw.base.BaseBean;

/**
 * Shows a refused old-line request: the server's message as a toast (the code when it sent
 * none).
 */
public class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handleError(Context context, BaseBean bean) {
        if (context == null || bean == null) {
            return;
        }
        String msg = bean.getErr() == null ? null : bean.getErr().getMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = "error " + bean.getC();
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void handle(Context context, BaseBean bean) {
        handleError(context, bean);
    }

    /**
     * Opens a link of a banner or message: an http(s) page or another app's uri.
     */
    public static void openUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
