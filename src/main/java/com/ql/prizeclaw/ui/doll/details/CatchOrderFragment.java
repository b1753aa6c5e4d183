package com.ql.prizeclaw.ui.doll.details;

import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity;
import com.ql.prizeclaw.util.DateUtils;

/**
 * The delivery order of a won doll, asked for and not yet shipped (record_status 2,
 * catch_order_status 1): the doll, the order number and time, the receiver and address, the
 * game's video, and the problem report (ErroneousActivity; its success makes CaptureActivity
 * reload with event 7005). A capture already under appeal shows that instead of the report.
 */
public class CatchOrderFragment extends CaptureInfoFragment {

    public static CatchOrderFragment newInstance(CaptureInfoBean captureInfo) {
        return withCapture(new CatchOrderFragment(), captureInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catch_order;
    }

    @Override
    protected void showDetails() {
        ((TextView) findViewById(R.id.capture_order_no)).setText(
                getString(R.string.g13d_capture_order_no, captureInfo.getCatch_order_no()));
        ((TextView) findViewById(R.id.capture_time)).setText(
                DateUtils.formatTime(String.valueOf(captureInfo.getCatch_order_create_time()), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.capture_receiver)).setText(
                getString(R.string.g13d_capture_receiver, captureInfo.getUser_name(), captureInfo.getPhone()));
        ((TextView) findViewById(R.id.capture_address)).setText(captureInfo.getAddress());
        TextView appeal = (TextView) findViewById(R.id.capture_appeal);
        if (captureInfo.getAppealed() == 1) {
            appeal.setText(R.string.g13d_capture_appealing);
        } else {
            appeal.setText(R.string.g13d_capture_appeal);
            appeal.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_appeal) {
            ErroneousActivity.start(getActivity(), captureInfo);
        } else {
            super.onClick(v);
        }
    }
}
