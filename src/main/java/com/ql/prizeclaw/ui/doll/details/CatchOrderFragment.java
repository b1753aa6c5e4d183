package com.ql.prizeclaw.ui.doll.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity;
import com.ql.prizeclaw.ui.other.VodPlayerActivity;
import com.ql.prizeclaw.util.DateUtils;

/**
 * The delivery order of a won doll, asked for and not yet shipped (record_status 2,
 * catch_order_status 1): the doll, the order number and time, the receiver and address, the
 * game's video, and the problem report (ErroneousActivity; its success makes CaptureActivity
 * reload with event 7005). A capture already under appeal shows that instead of the report.
 */
public class CatchOrderFragment extends BaseFragment implements View.OnClickListener {

    private CaptureInfoBean captureInfo;

    public static CatchOrderFragment newInstance(CaptureInfoBean captureInfo) {
        CatchOrderFragment fragment = new CatchOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(RecordDetailFragment.CAPTURE_KEY, captureInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catch_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        captureInfo = getArguments().getParcelable(RecordDetailFragment.CAPTURE_KEY);
        ImageLoader.with(getActivity()).load(captureInfo.getCover()).placeholder(R.drawable.spaceimage)
                .into((ImageView) findViewById(R.id.capture_cover));
        ((TextView) findViewById(R.id.capture_name)).setText(captureInfo.getName());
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
        View video = findViewById(R.id.capture_video);
        video.setVisibility(TextUtils.isEmpty(captureInfo.getVideo_url()) ? View.GONE : View.VISIBLE);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_appeal:
                ErroneousActivity.start(getActivity(), captureInfo);
                break;
            case R.id.capture_video:
                VodPlayerActivity.start(getActivity(), captureInfo.getVideo_url());
                break;
        }
    }
}
