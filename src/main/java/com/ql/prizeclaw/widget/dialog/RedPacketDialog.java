/*
 * Shows a red-packet prompt that cannot be cancelled, titled by the type in its arguments, and
 * reports the user's choice to a callback the host sets after newInstance; each button dismisses
 * first and then calls the callback if there is one.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * A red packet won in a game: type 0 is the game's own packet, 1 one won through a share. Open
 * goes to onConfirm, close to onCancel.
 */
public class RedPacketDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The type lives in the arguments bundle, which survives fragment re-creation; the callback
     * field does not, so a re-created dialog only dismisses on a click.
     */
    private static final String ARG_TYPE = "type";

    private Callback callback;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public static RedPacketDialog newInstance(int type) {
        RedPacketDialog dialog = new RedPacketDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps do not close it, so only the open and close buttons end
        // it.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_game_red_packet, container, false);
        ((TextView) view.findViewById(R.id.game_red_packet_title)).setText(getArguments().getInt(ARG_TYPE) == 1
                ? R.string.game_red_packet_share_title : R.string.game_red_packet_title);
        view.findViewById(R.id.game_red_packet_open).setOnClickListener(this);
        view.findViewById(R.id.game_red_packet_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // With no callback set, a click only closes the dialog.
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.game_red_packet_open) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
