package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays one background track from the assets. A single player is shared by the whole app; playing
 * a new file replaces the current one.
 */
public class BackgroundMusic {

    private static BackgroundMusic instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private BackgroundMusic(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundMusic getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusic(context);
        }
        return instance;
    }

    /**
     * Starts the asset at path (e.g. "sound/bg.mp3"); a failure to open it leaves no music playing.
     */
    public void play(String path, boolean isLoop) {
        release();
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Continues a paused track; does nothing when no track was started.
     */
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
