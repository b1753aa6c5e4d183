/*
 * Shows one won capture from the arguments and turns its four taps into actions: shipping opens
 * another screen, the two exchanges are posted as events, and the video opens the player. The
 * fragment has no presenter and sends no request itself, so the exchanges happen wherever those
 * events are handled.
 */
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
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.ui.doll.delivery.DeliveryActivity;
import com.ql.prizeclaw.ui.other.VodPlayerActivity;
import com.ql.prizeclaw.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A won doll waiting for delivery (record_status 1): its picture, name, time and reference price,
 * and what can be done with it: ship it (DeliveryActivity), exchange it for coins (event 7001)
 * or debris (event 7006), both done by CaptureActivity, and watch the game's video.
 */
public class RecordDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key shared with CaptureInfoFragment, whose pages read the capture the same way;
     * package-private so only this package uses it.
     */
    static final String CAPTURE_KEY = "capture";

    private CaptureInfoBean captureInfo;

    /**
     * The capture travels as a Parcelable in the arguments, so it is restored when the system
     * recreates the fragment.
     */
    public static RecordDetailFragment newInstance(CaptureInfoBean captureInfo) {
        RecordDetailFragment fragment = new RecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CAPTURE_KEY, captureInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        // Read before any view is filled, since everything below depends on it; arguments without
        // the key leave it null and the next line throws.
        captureInfo = getArguments().getParcelable(CAPTURE_KEY);
        ImageLoader.with(getActivity()).load(captureInfo.getCover()).placeholder(R.drawable.spaceimage)
                .into((ImageView) findViewById(R.id.capture_cover));
        ((TextView) findViewById(R.id.capture_name)).setText(captureInfo.getName());
        ((TextView) findViewById(R.id.capture_time)).setText(
                DateUtils.formatTime(String.valueOf(captureInfo.getRecord_create_time()), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.capture_price)).setText(
                getString(R.string.g13d_capture_market_price, captureInfo.getMarket_price()));
        // Each exchange label carries its amount: exchange_gold for coins, exchange_point for
        // debris.
        TextView money = (TextView) findViewById(R.id.capture_exchange_money);
        money.setText(getString(R.string.g13d_capture_exchange_money, captureInfo.getExchange_gold()));
        money.setOnClickListener(this);
        TextView debris = (TextView) findViewById(R.id.capture_exchange_debris);
        debris.setText(getString(R.string.g13d_capture_exchange_debris, captureInfo.getExchange_point()));
        debris.setOnClickListener(this);
        // The delivery button, the two exchange labels and the video all share onClick.
        findViewById(R.id.capture_delivery).setOnClickListener(this);
        View video = findViewById(R.id.capture_video);
        // Only a capture whose video has been uploaded can be watched.
        video.setVisibility(TextUtils.isEmpty(captureInfo.getVideo_url()) ? View.GONE : View.VISIBLE);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_delivery:
                // The delivery screen receives the coid, not the capture.
                DeliveryActivity.start(getActivity(), captureInfo.getCoid());
                break;
            case R.id.capture_exchange_money:
                // Nothing is confirmed or sent here: the event carries only its code, so its
                // handler must already know which capture is shown.
                EventBus.getDefault().post(new NormalMessageEvent(7001));
                break;
            case R.id.capture_exchange_debris:
                EventBus.getDefault().post(new NormalMessageEvent(7006));
                break;
            // The video view is gone when video_url is empty, so this case only fires when there
            // is one.
            case R.id.capture_video:
                VodPlayerActivity.start(getActivity(), captureInfo.getVideo_url());
                break;
        }
    }
}
