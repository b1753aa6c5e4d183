/*
 * Shows the exchange-success result with a continuously rotating background image and three exits.
 * Each exit posts a "7015" StoreOrderHandlerEvent on EventBus, which ProductDetailDialog listens
 * for to close itself, and then dismisses this dialog. The package button first opens the package
 * list dialog, and the share button also posts "7019". The dialog holds no state and does not
 * subscribe to EventBus itself.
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
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换成功弹框
 */
public class ProductExchangeSuccessDialog extends BaseDialog implements View.OnClickListener {

    public static ProductExchangeSuccessDialog newInstance() {
        return new ProductExchangeSuccessDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_dialog_exchange_result, container, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_share).setOnClickListener(this);
        v.findViewById(R.id.tv_lock_package).setOnClickListener(this);
        // The back button from the shared result layout is hidden, leaving close, share and
        // package as the only exits.
        v.findViewById(R.id.btn_back).setVisibility(View.GONE);
        startRotateAnimation((ImageView) v.findViewById(R.id.iv_bg));
        return v;
    }

    private void startRotateAnimation(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_anim);
        // A linear interpolator keeps the rotation at constant speed, so repeats join without
        // easing at each turn.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        imageView.startAnimation(animation);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lock_package:
                // Shown through the same fragment manager that holds this dialog, so the package
                // list stays open after this one is dismissed.
                MyPacketgeDialog
                        .newInstance()
                        .showDialog(getFragmentManager());
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7015"));
                // Allows the dismissal even if the host has already saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_share:
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7015"));
                // "7015" is posted before "7019", so the detail dialog's close request goes out
                // before the share request.
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7019"));
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7015"));
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }
}
