/*
 * Shows a tip that the game is about to end, with a time value the caller pushes in through
 * showTime. The close icon and the confirm button share one click path. That path drops rapid
 * repeat taps and defers to the inherited dismissListener when one is set.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.playmodule.R;

public class HwGameTipsFinishDialog extends BaseDialog implements View.OnClickListener{
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_ack).setOnClickListener(this);
        timeView = view.findViewById(R.id.tv_time);
    }

    private TextView timeView;

    /**
     * Calls made before initViews are dropped because timeView is still null. The long is cast to
     * int for the format string.
     */
    public void showTime(long time){
        if(timeView!=null){
            timeView.setText(UIUtil.getFormatString(getActivity(),R.string.play_player_time_cut,(int)time));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_game_fast_finish_tips_hw;
    }

    @Override
    public void onClick(View v) {
        // A second tap inside the fast-click window is ignored, so the listener is not fired
        // twice.
        if(ClickUtil.isFastClick())
            return;
        // With a listener present, closing is left to it, and the clicked view tells it which
        // button was pressed. dismiss runs only when no listener is set.
        if(dismissListener!=null){
            dismissListener.onConfirm(v,this);
        }else{
            dismiss();
        }
    }


    public static HwGameTipsFinishDialog newInstance() {

        Bundle args = new Bundle();

        HwGameTipsFinishDialog fragment = new HwGameTipsFinishDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
