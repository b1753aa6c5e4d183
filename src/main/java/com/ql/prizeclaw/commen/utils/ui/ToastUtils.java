package com.ql.prizeclaw.commen.utils.ui;

/**
 * The same toast helper as com.ql.prizeclaw.commen.utils.ToastUtils, under the package some
 * callers import; all methods are inherited from there.
 */
public class ToastUtils extends com.ql.prizeclaw.commen.utils.ToastUtils {

    /**
     * Same as showShortToast.
     */
    public static void show(android.content.Context context, String msg) {
        showShortToast(context, msg);
    }
}
