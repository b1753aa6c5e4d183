/*
 * Shows a huopin award dialog with a period number, a goods name, a next button and a close
 * button. newInstance puts the message and the game type into the arguments, and onPreInit reads
 * them back before the views exist. getLayoutId then picks the layout from the game type, and
 * initViews fills in the texts. Both buttons dismiss the dialog, but only the next button first
 * reports to dismissListener through onConfirm.
 */
package com.ql.prizeclaw.huopin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;

public class ForwardHuopinAwardDialog extends BaseDialog implements View.OnClickListener {
    private HuopinMsg awardMsg;
    private int gameType;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            awardMsg = getArguments().getParcelable("extra_huopin_award_msg");
            gameType = getArguments().getInt("extra_game_type");
            // A missing message dismisses the dialog at once, and initViews then leaves the texts
            // unfilled.
            if (awardMsg == null) {
                dismiss();
            }
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_next)
                .setOnClickListener(this);
        view.findViewById(R.id.iv_close)
                .setOnClickListener(this);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDes = view.findViewById(R.id.tv_des);
        if (awardMsg != null) {
            // The title wraps the period number, so period 12 shows as 第12期.
            tvTitle.setText("第" + awardMsg.getPeriod_no() + "期");
            // Concatenating with an empty string shows a null goods name as the text "null"
            // instead of throwing.
            tvDes.setText(awardMsg.getGood_name() + "");
        }

        startSlideInAnimation(view);
    }

    @Override
    public int getLayoutId() {
        // Relies on gameType having been read from the arguments. Game type 4 picks the alternate
        // layout; any other value, including the default 0 when no argument was set, picks the
        // standard one.
        return gameType == 4 ?
                R.layout.app_dialog_hp_forward_award_hw : R.layout.app_dialog_hp_forward_award;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            if (dismissListener != null) {
                // The listener is called before dismiss and gets this dialog as its second
                // argument.
                dismissListener.onConfirm(v, this);
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public static ForwardHuopinAwardDialog newInstance(HuopinMsg bean, int gameType) {
        ForwardHuopinAwardDialog dialog = new ForwardHuopinAwardDialog();
        Bundle args = new Bundle();
        args.putParcelable("extra_huopin_award_msg", bean);
        args.putInt("extra_game_type", gameType);
        dialog.setArguments(args);
        return dialog;
    }
}
