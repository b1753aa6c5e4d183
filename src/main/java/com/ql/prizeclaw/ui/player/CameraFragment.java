/*
 * Plays one RTMP live stream into the layout's TXCloudVideoView and turns player callbacks into
 * PlayerMessageEvent codes posted on the default EventBus. newInstance stores the stream address
 * and camera type as arguments, and initModules reads them and starts playing. The player then
 * calls onPlayEvent and onNetStatus on this fragment, and onDestroyView stops it.
 */
package com.ql.prizeclaw.ui.player;

import android.os.Bundle;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

/**
 * One camera of the game room (type 1 front, 2 side) playing its live stream. When the stream
 * begins the room hears it: the front camera as the scene loaded (600031), the side camera as
 * the second stream ready (600032); a stream that ends or breaks off is 600033. The network
 * speed of the front camera is reported as good (600035), slow (600036) or bad (600034).
 */
public class CameraFragment extends BaseFragment implements ITXLivePlayListener {

    private static final String STREAM_EXTRA = "stream";
    private static final String TYPE_EXTRA = "type";
    /**
     * A play error code, compared with the event numbers passed to onPlayEvent.
     */
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private TXLivePlayer livePlayer;
    private TXCloudVideoView videoView;
    private int type;

    public static CameraFragment newInstance(String stream, int type) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString(STREAM_EXTRA, stream);
        args.putInt(TYPE_EXTRA, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        // A missing type counts as 1, so such a fragment reports network speed and posts 600031
        // when playing begins.
        type = getArguments().getInt(TYPE_EXTRA, 1);
        videoView = (TXCloudVideoView) findViewById(R.id.camera_video_view);
        livePlayer = new TXLivePlayer(getActivity());
        TXLivePlayConfig config = new TXLivePlayConfig();
        // The minimum and maximum automatic cache time are both 1, which keeps the buffer behind
        // the live picture fixed at that value.
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1);
        config.setMaxAutoAdjustCacheTime(1);
        livePlayer.setConfig(config);
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);
        livePlayer.startPlay(getArguments().getString(STREAM_EXTRA), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLivePlayer.PLAY_EVT_PLAY_BEGIN) {
            // Any type other than 1 posts 600032.
            post(type == 1 ? 600031 : 600032);
        } else if (event == TXLivePlayer.PLAY_EVT_PLAY_END || event == PLAY_ERR_NET_DISCONNECT) {
            post(600033);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Only type 1 reports speed, so two cameras in the room never send competing speed codes.
        if (type != 1 || status == null) {
            return;
        }
        // -1 marks a missing NET_SPEED key and is skipped, like any negative value.
        int speed = status.getInt("NET_SPEED", -1);
        if (speed < 0) {
            return;
        }
        // Example: 350 is below 500 but at least 200, so 600036 is posted; 150 gives 600034.
        post(speed >= 500 ? 600035 : speed >= 200 ? 600036 : 600034);
    }

    private void post(int code) {
        PlayerMessageEvent event = new PlayerMessageEvent();
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        if (livePlayer != null) {
            // The listener is cleared before stopping, so the stopping player posts no event for a
            // view that is being destroyed.
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroyView();
    }
}
