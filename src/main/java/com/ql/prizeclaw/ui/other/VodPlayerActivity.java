/*
 * Plays one video from the URL passed in the intent with TXVodPlayer, with a play/pause button,
 * elapsed and total time labels and a progress bar. A loading dialog is shown before playback and
 * is dismissed by player events. onPlayEvent also closes the screen on some events and feeds the
 * bar and labels from the progress event's bundle. The player is stopped and the video view
 * released in onDestroy. The seek bar callbacks are empty, so dragging the bar does not seek.
 */
package com.ql.prizeclaw.ui.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.dialog.LoadingDialog2;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VodPlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ITXLivePlayListener {


    private static final String EXTRA_URL = "url";

    private TXCloudVideoView videoView;
    private TXVodPlayer player;
    private ImageView playButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar progressBar;
    private int durationMs;

    private LoadingDialog2 loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod_player;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBar(getActivity());
        playButton = findViewById(R.id.pause);
        positionText = findViewById(R.id.time_pos);
        durationText = findViewById(R.id.time_duration);
        progressBar = findViewById(R.id.media_controller_progress);
        progressBar.setOnSeekBarChangeListener(this);
        // Shown before playback starts; the -2301 and 2004 branches of onPlayEvent dismiss it.
        loadingDialog = LoadingDialog2.newInstance(getString(R.string.dialog_progress_remind_text));
        loadingDialog.showDialog(getSupportFragmentManager());
        String url = getIntent().getStringExtra(EXTRA_URL);
        videoView = findViewById(R.id.video_view);
        // The player renders into videoView and starts on the intent's URL, which is null when the
        // extra is absent.
        player = new TXVodPlayer(getActivity());
        player.setPlayerView(videoView);
        player.startPlay(url);
        player.setPlayListener(this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's own isPlaying state rather than on a local flag, and
                // keeps the button icon in step through setPlayingState.
                if (player.isPlaying()) {
                    player.pause();
                    setPlayingState(false);
                } else {
                    player.resume();
                    setPlayingState(true);
                }
            }
        });
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        // Event -2301 toasts a failure and closes the screen. 2004 dismisses the loading dialog
        // and shows the pause icon. 2006 closes the screen. The isResumed check means the dialog
        // is dismissed only while it is resumed.
        switch (i) {
            case -2301:
                if (loadingDialog.isResumed()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getActivity(), getString(R.string.player_fail), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2004:
                if (loadingDialog.isResumed()) {
                    loadingDialog.dismiss();
                }
                setPlayingState(true);
                break;
            case 2006:
                finish();
                break;
        }
        // Event 2005 carries millisecond positions in its bundle. Percentages are computed only
        // when duration is positive, which avoids a division by zero, while the time labels update
        // either way. Example: current 30000, playable 60000 and duration 120000 give 25 and 50
        // percent and labels 00:30 and 02:00.
        if (i == 2005) {
            int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
            int current = bundle.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
            durationMs = duration;
            if (duration > 0) {
                updateProgress(current * 100 / duration, playable * 100 / duration);
            }
            updateTimeText(current, duration);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Clamps both values into 0..100 before setting them. p is held to 0..100; s is raised to 0
     * when negative and capped at 100. Example: p = 130 and s = -5 show as 100 and 0.
     */
    public void updateProgress(int p, int s) {
        int primary = p;
        int secondary = s >= 0 ? s : 0;		// 二级进度值
        if (primary < 0) {
            primary = 0;
        }
        if (primary > 100) {
            primary = 100;
        }
        if (secondary > 100) {
            secondary = 100;
        }

        progressBar.setProgress(primary);
        progressBar.setSecondaryProgress(secondary);
    }

    /**
     * Shows the pause icon while playing, and the play icon while paused or stopped.
     */
    public void setPlayingState(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_vod_pause_normal : R.drawable.ic_vod_play_normal);
    }

    public void updateTimeText(int p, int d) {
        positionText.setText(formatTime(p));
        durationText.setText(formatTime(d));
    }

    /**
     * Zeroes the primary progress, shows 00:00 against danmuTime and switches to the play icon.
     * The secondary progress is left as it was.
     */
    public void resetProgress(int danmuTime) {
        progressBar.setProgress(0);
        updateTimeText(0, danmuTime);
        setPlayingState(false);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(new Date(ms)); //将毫秒转换成自定义格式的字符时间
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Stops playback and releases the video view before the base teardown. player is cleared
     * afterwards, so nothing may use it once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        player.stopPlay(true);
        videoView.onDestroy();
        player = null;
        super.onDestroy();
    }

    /**
     * The url extra is the only input, and initModules starts playback with it straight away.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VodPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

}
