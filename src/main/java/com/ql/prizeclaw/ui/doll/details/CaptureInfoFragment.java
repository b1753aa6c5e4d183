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
import com.ql.prizeclaw.ui.other.VodPlayerActivity;

/**
 * Body of the capture pages CaptureStatusFragment and CatchOrderFragment: the capture comes in
 * the arguments (RecordDetailFragment.CAPTURE_KEY); its cover and name are shown, then the page's
 * own part (showDetails), then the game's video, which a tap plays (shown only when uploaded).
 */
abstract class CaptureInfoFragment extends BaseFragment implements View.OnClickListener {

    protected CaptureInfoBean captureInfo;

    static <F extends CaptureInfoFragment> F withCapture(F fragment, CaptureInfoBean captureInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RecordDetailFragment.CAPTURE_KEY, captureInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Shows the page's own part of captureInfo, between the name and the video. */
    protected abstract void showDetails();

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
        showDetails();
        View video = findViewById(R.id.capture_video);
        video.setVisibility(TextUtils.isEmpty(captureInfo.getVideo_url()) ? View.GONE : View.VISIBLE);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_video) {
            VodPlayerActivity.start(getActivity(), captureInfo.getVideo_url());
        }
    }
}
