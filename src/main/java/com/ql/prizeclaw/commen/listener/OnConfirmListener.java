package com.ql.prizeclaw.commen.listener;

import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;

/**
 * Both results receive the dialog that raised them, so the handler can act on it.
 */
public interface OnConfirmListener {

    /**
     * 确定
     *
     * @param view
     */
    void onConfirm(View view, BaseDialog dialog);

    void onCancel(BaseDialog dialog);

    /**
     * The dialog closed by itself (neither confirmed nor cancelled); nothing to do by default.
     */
    default void onDismiss(BaseDialog dialog) {
    }

}
