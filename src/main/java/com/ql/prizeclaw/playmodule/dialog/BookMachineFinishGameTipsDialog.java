/*
 * Confirmation dialog with a close icon and an ack button. Both buttons go to one click handler,
 * which passes the tap on to an optional dismissListener.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.playmodule.R;

public class BookMachineFinishGameTipsDialog extends BaseDialog implements View.OnClickListener {

    public static BookMachineFinishGameTipsDialog newInstance() {
        BookMachineFinishGameTipsDialog dialog = new BookMachineFinishGameTipsDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View mRootView, Bundle savedInstanceState) {
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_ack).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_book_machine_finish_tips;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // When a listener is set, the clicked view goes to onConfirm so the listener can tell the
        // two buttons apart and decide whether to dismiss. Without a listener, either button just
        // closes the dialog.
        if (dismissListener != null) {
            dismissListener.onConfirm(v, this);
        } else {
            dismiss();
        }
    }
}
