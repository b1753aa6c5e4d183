/*
 * Shows a failed-recharge notice over a rotating background with three exits: close, go home or
 * retry. The RechargeInfo of the failed payment travels in the fragment arguments. On retry it is
 * handed, with the clicked view, to a listener the caller sets through setOnWaySelectedListener.
 * Going home is signalled to the rest of the app with a PayMessageEvent of code 4006.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.interf.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

import org.greenrobot.eventbus.EventBus;

public class RechargeFailureDialog extends BaseDialog implements View.OnClickListener {

    private RechargeInfo info;
    /**
     * Held only in this field, not in the arguments, so a recreated instance has no listener until
     * one is set again; retry then just closes the dialog.
     */
    private OnRechargeWaySelectedListener rechargeWaySelectedListener;

    public static RechargeFailureDialog newInstance(RechargeInfo info) {
        RechargeFailureDialog rechargeFailureDialog = new RechargeFailureDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_payway_selet_rechargeinfo", info);
        rechargeFailureDialog.setArguments(bundle);
        return rechargeFailureDialog;
    }

    public void setOnWaySelectedListener(OnRechargeWaySelectedListener wayListener) {
        rechargeWaySelectedListener = wayListener;
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, so info is null if newInstance was given no RechargeInfo.
        info = getArguments().getParcelable("extra_payway_selet_rechargeinfo");
        View view = inflater.inflate(R.layout.act_dialog_recharge_failure, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_retun_home).setOnClickListener(this);
        view.findViewById(R.id.tv_retry_recharge).setOnClickListener(this);
        startIconAnimation((ImageView) view.findViewById(R.id.iv_bg));

        return view;
    }

    /**
     * 添加旋转动画
     *
     * @param bgView 背景图
     */
    private void startIconAnimation(ImageView bgView) {
        Animation bgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_anim);
        // A linear interpolator keeps the rotation at a steady speed instead of easing in each
        // cycle.
        bgAnimation.setInterpolator(new LinearInterpolator());
        bgView.startAnimation(bgAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_retun_home:
                PayMessageEvent event = new PayMessageEvent();
                event.setCode(4006);
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.tv_retry_recharge:
                if (rechargeWaySelectedListener != null) {
                    // The listener receives the retry button itself as the view, not a payment-way
                    // row.
                    rechargeWaySelectedListener.onClick(v, info);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }
}
