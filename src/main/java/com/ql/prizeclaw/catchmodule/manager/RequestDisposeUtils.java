/*
 * Shows a toast for a failed request, choosing the text from the BaseBean error code and the
 * server's error message.
 */
package com.ql.prizeclaw.catchmodule.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;

public class RequestDisposeUtils {
    /**
     * A null errorInfo is treated as code -1. Code -1009 shows a fixed message; other codes show
     * the server's message, or 未知错误 when there is none.
     */
    public static void showRequestError(Activity context, BaseBean errorInfo) {
        try {
            BaseBean result;
            // Putting a bean with code -1 in place of a null one lets the checks below run without
            // a null bean.
            if (errorInfo == null) {
                result = new BaseBean();
                result.setC(-1);
            } else {
                result = errorInfo;
            }
            if (result.getC() == -1009) {
                ToastUtils.showToast(context, "\u540c\u4e00\u8bbe\u5907\u4e0d\u80fd\u6ce8\u518c\u591a\u4e2a\u8d26\u53f7");
            } else if (result.getErr() != null && !TextUtils.isEmpty(result.getErr().getMsg())) {
                ToastUtils.showToast(context, result.getErr().getMsg());
            } else {
                ToastUtils.showToast(context, context.getString(R.string.app_not_know_error));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
