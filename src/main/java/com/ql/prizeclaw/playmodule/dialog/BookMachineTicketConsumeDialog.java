/*
 * Asks the user to confirm using a booked-machine ticket. The next button posts
 * game_use_book_machine_ticket for a subscriber to act on and then closes; the close icon only
 * dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

public class BookMachineTicketConsumeDialog extends BaseDialog implements View.OnClickListener {

    public static BookMachineTicketConsumeDialog newInstance() {
        BookMachineTicketConsumeDialog dialog = new BookMachineTicketConsumeDialog();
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
        mRootView.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_book_machine_consume;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored, so one confirmation posts the ticket event only once.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_next) {
            EventProxy.post(new GameMessageEvent("game_use_book_machine_ticket"));
            dismiss();
        }
    }
}
