package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * The capture videos of the room's doll (did). No video list is served for a doll here, so the
 * dialog says there is none yet; a tap on close dismisses it.
 */
public class VideoDialog extends BaseDialog {

    private static final String ARG_DID = "did";

    public static VideoDialog newInstance(int did) {
        VideoDialog dialog = new VideoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_DID, did);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_video, container, false);
        view.findViewById(R.id.room_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
