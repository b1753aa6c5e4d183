// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXVodPlayer, the video-on-demand player. There is
// no video decoder here: startPlay records the URL and, on the main thread, reports the play-begin
// event (PLAY_EVT_PLAY_BEGIN, 2004) to the listener set at that time; nothing is played, so no
// progress (2005) or end (2006) follows. pause/resume only switch the playing state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private String playUrl;
    private boolean playing;
    private boolean paused;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        this.playUrl = url;
        this.playing = true;
        this.paused = false;
        final String startedUrl = url;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && startedUrl.equals(playUrl) && listener != null) {
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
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

    /** URL of the video last started, kept after stopPlay. */
    public String getPlayUrl() {
        return playUrl;
    }
}
