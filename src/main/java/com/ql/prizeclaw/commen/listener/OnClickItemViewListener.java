/*
 * Callback receiving the dialog, position and T item that was clicked.
 */
package com.ql.prizeclaw.commen.listener;

import com.ql.prizeclaw.commen.base.BaseDialog;

public interface OnClickItemViewListener<T> {
    void onItemClick(BaseDialog baseDialog, int position, T bean);
}
