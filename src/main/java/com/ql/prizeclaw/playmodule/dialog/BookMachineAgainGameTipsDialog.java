/*
 * Tip dialog that offers to keep using a booked-machine ticket while a countdown runs in its
 * title. Its event-bus handler takes TimerMessageEvent with code game_use_book_machine_cutdown,
 * writes the remaining seconds into the title and closes the dialog at 0. The next button posts
 * game_continue_use_book_machine_ticket and closes; the close icon only dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.TimerMessageEvent;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookMachineAgainGameTipsDialog extends BaseDialog implements View.OnClickListener {

    private TextView tipsText;

    public static BookMachineAgainGameTipsDialog newInstance() {
        BookMachineAgainGameTipsDialog dialog = new BookMachineAgainGameTipsDialog();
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

        tipsText = mRootView.findViewById(R.id.tv_title);
    }

    /**
     * The null check covers timer events that arrive before initViews has found the title view.
     * The long is cast to int to fill the format argument.
     */
    public void updateCountdown(long second) {
        if (tipsText != null) {
            tipsText.setText(UIUtil.getFormatString(getActivity(), R.string.app_pay_bj_btn_again_title, (int) second));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_book_machine_again_tips;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil judges too fast are dropped, so a quick double tap does not post the
        // continue event twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_next) {
            EventProxy.post(new GameMessageEvent("game_continue_use_book_machine_ticket"));
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerMessage(TimerMessageEvent event) {
        if ("game_use_book_machine_cutdown".equals(event.getCode())) {
            // destroyed comes from the base class, and updates stop once the dialog has been torn
            // down.
            if (destroyed) {
                return;
            }
            updateCountdown(event.getCount());

            // At 0 the title first shows 0 and then the dialog closes by itself.
            if (event.getCount() == 0) {
                dismiss();
            }
        }
    }

}
