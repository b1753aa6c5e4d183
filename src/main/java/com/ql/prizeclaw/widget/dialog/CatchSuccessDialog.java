package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.event.GameMessageEvent;
import com.ql.prizeclaw.event.PlayerMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when a catch has ended without a doll (or no result came): the machine is still held, so
 * the user plays again (600017 to the room) or quits the game (600001 to the game service, which
 * frees the machine).
 */
public class CatchSuccessDialog extends BaseDialog implements View.OnClickListener {

    public static CatchSuccessDialog newInstance() {
        return new CatchSuccessDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_catch_fail, container, false);
        view.findViewById(R.id.catch_fail_again).setOnClickListener(this);
        view.findViewById(R.id.catch_fail_quit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.catch_fail_again) {
            PlayerMessageEvent event = new PlayerMessageEvent();
            event.setCode(600017);
            EventBus.getDefault().post(event);
        } else {
            GameMessageEvent event = new GameMessageEvent();
            event.setCode(600001);
            EventBus.getDefault().post(event);
        }
    }
}
