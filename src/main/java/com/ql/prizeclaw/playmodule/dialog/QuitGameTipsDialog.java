/*
 * Asks the player to confirm leaving a game, choosing between a normal layout and an hw layout
 * from the style argument. The close icon and the acknowledge button share one click handler. That
 * handler drops taps that ClickUtil reports as too fast, then passes the click to the inherited
 * dismiss listener or simply dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.playmodule.R;

public class QuitGameTipsDialog extends BaseDialog implements View.OnClickListener {

    public static QuitGameTipsDialog newInstance(@NonNull String title,
                                                 @NonNull String content, int style){
        QuitGameTipsDialog dialog = new QuitGameTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extral_dialog_commem_title", title);
        bundle.putString("extral_dialog_commem_content", content);
        bundle.putInt("extral_dialog_commem_style", style);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_HW = 2;

    /**
     * Keeps STYLE_NORMAL only when there are no arguments; otherwise onPreInit overwrites it.
     */
    private int mStyle = STYLE_NORMAL;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments() != null){
            // Read without a default, so a missing style becomes 0, which getLayoutId maps to the
            // normal layout.
            mStyle = getArguments().getInt("extral_dialog_commem_style");
        }
    }

    @Override
    public int getLayoutId() {
        // Any style other than STYLE_HW, including 0 or an unknown value, yields the normal
        // layout.
        if(mStyle == STYLE_NORMAL){
            return R.layout.play_dialog_game_finish_tips;
        }else if(mStyle == STYLE_HW){
            return R.layout.play_dialog_game_finish_tips_hw;
        }
        return R.layout.play_dialog_game_finish_tips;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {

        parentView.findViewById(R.id.iv_close).setOnClickListener(this);
        parentView.findViewById(R.id.btn_ack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick()){
            return;
        }
        // With a listener set, the dialog does not dismiss itself; the listener gets the clicked
        // view, either the close icon or the button, along with the dialog, and closing is left to
        // it.
        if(dismissListener != null){
            dismissListener.onConfirm(v, this);
        }else{
            dismiss();
        }
    }
}
