// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayer, the live stream player. There is no
// video decoder here: startPlay records the URL and, on the main thread, reports the play-begin
// event (PLAY_EVT_PLAY_BEGIN, 2004) to the listener set at that time; stopPlay stops and, when a
// stream was playing, reports the play-end event (2006). The other setters only keep their values.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private String playUrl;
    private int playType;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int type) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        this.playUrl = url;
        this.playType = type;
        this.playing = true;
        this.paused = false;
        final String startedUrl = url;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the stream still playing reports its start.
                if (playing && startedUrl.equals(playUrl) && listener != null) {
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        boolean wasPlaying = playing;
        playing = false;
        paused = false;
        if (wasPlaying && listener != null) {
            listener.onPlayEvent(PLAY_EVT_PLAY_END, new Bundle());
        }
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /**
     * URL of the stream last started, kept after stopPlay.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayType() {
        return playType;
    }
}
