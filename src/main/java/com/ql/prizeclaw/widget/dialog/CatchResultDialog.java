/*
 * Loads the given cover into the dialog and turns each button press into a PlayerMessageEvent on
 * the default EventBus; only OK closes the dialog.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.PlayerMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when a catch has won the doll (crid is the game's record): its picture, a share of the
 * game's video (600024 to the room) and OK, which ends the recording of the game (600025).
 */
public class CatchResultDialog extends BaseDialog implements View.OnClickListener {

    private static final String ARG_CRID = "crid";
    private static final String ARG_COVER = "cover";

    /**
     * Both values go into the arguments, so they are still there when the framework recreates the
     * dialog.
     */
    public static CatchResultDialog newInstance(int crid, String cover) {
        CatchResultDialog dialog = new CatchResultDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CRID, crid);
        args.putString(ARG_COVER, cover);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_catch_result, container, false);
        // The default avatar drawable shows while the cover loads and stays if loading fails.
        ImageLoader.with(getActivity())
                .load(getArguments().getString(ARG_COVER))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into((ImageView) view.findViewById(R.id.catch_result_cover));
        view.findViewById(R.id.catch_result_share).setOnClickListener(this);
        view.findViewById(R.id.catch_result_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        PlayerMessageEvent event = new PlayerMessageEvent();
        // Any view other than the share button maps to 600025, so share posts 600024 and OK posts
        // 600025.
        event.setCode(v.getId() == R.id.catch_result_share ? 600024 : 600025);
        EventBus.getDefault().post(event);
        // Share leaves the dialog open, so each share press posts again until OK closes it.
        if (v.getId() == R.id.catch_result_ok) {
            dismissAllowingStateLoss();
        }
    }
}
