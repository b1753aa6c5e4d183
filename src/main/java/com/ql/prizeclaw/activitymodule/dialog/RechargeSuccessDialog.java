/*
 * Shows a recharge-success notice over a rotating background and takes no arguments. It has three
 * exits: close; go home, by posting a PayMessageEvent with code 4006 for subscribers elsewhere; or
 * open the gold record dialog.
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

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessDialog extends BaseDialog implements View.OnClickListener {

    public static RechargeSuccessDialog newInstance() {
        return new RechargeSuccessDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_recharge_success, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_retun_home).setOnClickListener(this);
        view.findViewById(R.id.tv_look_record).setOnClickListener(this);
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
        // Linear, so the spin keeps a steady speed.
        bgAnimation.setInterpolator(new LinearInterpolator());
        bgView.startAnimation(bgAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
            case R.id.tv_look_record:
                // Shows the gold record dialog first and then dismisses this one, so the user
                // moves straight from one dialog to the next.
                GoldRecordDialog.newInstance().showDialog(getFragmentManager());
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
