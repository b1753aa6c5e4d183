/*
 * Shows a prompt about turning off sound. Close and cancel only dismiss it. Confirm saves
 * background_music as false through SettingModelImpl, posts a MainMessageEvent with code 1006 on
 * the default EventBus for subscribers to react to, and then dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.model.Impl.SettingModelImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 关闭声音提示
 */

public class CloseSoundTipsDialog extends BaseDialog implements View.OnClickListener {

    public static CloseSoundTipsDialog newInstance() {
        CloseSoundTipsDialog dialog = new CloseSoundTipsDialog();
        return dialog;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_dialog_close_sound, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ack).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless style with the transparent theme, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon and the cancel button share this branch and only dismiss, leaving the
            // setting unchanged.
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ack:
                new SettingModelImpl().saveSetting("background_music", false);
                EventBus.getDefault().post(new MainMessageEvent(1006));
                dismiss();
                break;
            default:
                break;

        }
    }
}
