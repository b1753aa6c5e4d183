/*
 * Dialog that sums up a booked-machine session from a BookMachineConsumeResult passed as a
 * Parcelable. It shows the amount and the count, then picks a digest line and a result figure by
 * comparing the two. The dialog cannot be cancelled, so the close icon is its only way out.
 * Destroying it posts room_message_finish so that subscribers can end the room flow.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.bean.BookMachineConsumeResult;

public class BookMachineFinishResultDialog extends BaseDialog implements View.OnClickListener {

    private BookMachineConsumeResult consumeResult;

    public static BookMachineFinishResultDialog newInstance(BookMachineConsumeResult consumeResult) {
        BookMachineFinishResultDialog dialog = new BookMachineFinishResultDialog();
        Bundle args = new Bundle();
        args.putParcelable("extra_game_book_machine_result", consumeResult);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // The key must match the one used in newInstance, or consumeResult stays null.
            consumeResult = getArguments().getParcelable("extra_game_book_machine_result");
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View mRootView, Bundle savedInstanceState) {
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);

        TextView digestView = mRootView.findViewById(R.id.tv_digest);
        TextView resultGoldView = mRootView.findViewById(R.id.tv_gold_result);
        TextView inGoldView = mRootView.findViewById(R.id.tv_in_gold);
        TextView outGoldView = mRootView.findViewById(R.id.tv_out_gold);
        // A null result leaves all four text views with the text from the layout.
        if (consumeResult != null) {
            inGoldView.setText(String.valueOf(consumeResult.getAmount()));
            outGoldView.setText(String.valueOf(consumeResult.getCount()));

            // Example: amount 50 and count 30 give digest1 with a result of 20; amount 20 and
            // count 30 give digest2 and show the amount, 20. Equal values take the first branch
            // and show 0.
            if (consumeResult.getAmount() >= consumeResult.getCount()) {
                digestView.setText(UIUtil.getString(getActivity(), R.string.app_pay_bj_result_digest1));
                resultGoldView.setText(String.valueOf(consumeResult.getAmount() - consumeResult.getCount()));
            } else if (consumeResult.getAmount() < consumeResult.getCount()) {
                digestView.setText(UIUtil.getString(getActivity(), R.string.app_pay_bj_result_digest2));
                resultGoldView.setText(String.valueOf(consumeResult.getAmount()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_book_machine_result;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setCancelable(false), the back key and taps outside do not close the dialog.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is posted on every destroy, however the dialog was closed.
        EventProxy.post(new GameMessageEvent("room_message_finish"));
    }
}
