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

    /**
     * Same as showShortToast.
     */
    public static void showShort(android.content.Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * A toast in the normal colours that stays up for LENGTH_LONG.
     */
    public static void showLong(android.content.Context context, String msg) {
        postLongToast(context, msg);
    }

    /**
     * A hint; same as showShortToast.
     */
    public static void showTip(android.content.Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * Same as showTip.
     */
    public static void showTipsToast(android.content.Context context, String msg) {
        showTip(context, msg);
    }

    /**
     * Same as showTip.
     */
    public static void showTipToast(android.content.Context context, String msg) {
        showTip(context, msg);
    }

    /**
     * Same as showShortToast.
     */
    public static void showMessage(android.content.Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * A short toast in the error (pink) colours, as showError.
     */
    public static void showWarning(android.content.Context context, String msg) {
        showError(context, msg);
    }
}
