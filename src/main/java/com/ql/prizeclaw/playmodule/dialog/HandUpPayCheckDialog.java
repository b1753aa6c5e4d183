/*
 * Asks the user to confirm one paid hang-up option by showing its cost and duration, then hands
 * the option back to a listener on confirm. The config travels in the arguments written by
 * newInstance and is read in onPreInit, before initViews fills in the texts. The dialog cannot be
 * cancelled by the back key or an outside touch, so it closes only through the close icon or the
 * confirm button.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;
import com.ql.prizeclaw.playmodule.R;

public class HandUpPayCheckDialog extends BaseDialog implements View.OnClickListener{
    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments()!=null){
            payConfig = getArguments().getParcelable(PARAM_HANDUP_INFO);
        }

    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_ack).setOnClickListener(this);

        TextView timeTxt = view.findViewById(R.id.tv_time);
        TextView costTxt = view.findViewById(R.id.tv_cost);
        // With no config in the arguments, both texts keep whatever the layout gives them.
        if(payConfig!=null){
            costTxt.setText(UIUtil.getFormatString(getActivity(),R.string.play_game_gold,payConfig.getCost_socre()));
            // The duration is shown in minutes only when it divides evenly. 120 seconds reads as 2
            // minutes, 90 seconds stays 90 seconds, and 0 is shown as 0 minutes.
            if(payConfig.getSeconds()!=0){
                if(payConfig.getSeconds()%60==0){
                    timeTxt.setText(UIUtil.getFormatString(getActivity(),R.string.play_game_minute,payConfig.getSeconds()/60));
                }else{
                    timeTxt.setText(UIUtil.getFormatString(getActivity(),R.string.play_game_second,payConfig.getSeconds()));
                }

            }else{
                timeTxt.setText(UIUtil.getFormatString(getActivity(),R.string.play_game_minute,0));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_push_pay_hand_up;
    }

    private HandUpPayConfig payConfig;
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_close){
            dismiss();
        }else if(v.getId()==R.id.btn_ack){
            if(clickListener!=null){
                // Position is always 0 because the dialog holds a single option. The listener runs
                // before dismiss, and the dialog closes even when no listener is set.
                clickListener.onItemClick(this,0,payConfig);
            }
            dismiss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning cancel off means back presses and outside taps are ignored, so the user must
        // choose close or confirm.
        setCancelable(false);
    }

    public void setClickListener(OnClickItemViewListener<HandUpPayConfig> clickListener) {
        this.clickListener = clickListener;
    }

    private OnClickItemViewListener<HandUpPayConfig> clickListener;


    private static final String PARAM_HANDUP_INFO = "extra_game_hand_up_info";
    public static HandUpPayCheckDialog newInstance(HandUpPayConfig payConfig) {

        Bundle args = new Bundle();
        args.putParcelable(PARAM_HANDUP_INFO,payConfig);
        HandUpPayCheckDialog fragment = new HandUpPayCheckDialog();
        fragment.setArguments(args);
        return fragment;
    }

}
