/*
 * Runs one recording per projection. start configures a MediaRecorder, points a virtual display of
 * the same size at the recorder's input surface and starts recording. stopRecord tears everything
 * down through release, and registers the file for upload only when a recording was running and
 * the file exists. release also stops the projection, which the instance keeps in a final field.
 */
package com.ql.prizeclaw.commen.utils;

import android.annotation.TargetApi;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;

import java.io.File;

import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;

/**
 * Records the screen of a game into an MP4 file (720 x 1280, H.264, no sound). stopRecord keeps
 * the file for upload: it is saved in the "video_info_file" preferences under the game id and
 * "update_video_list" tells the upload service.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorderUtils {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;
    private static final int DPI = 1;
    private static final int BIT_RATE = 2 * 1024 * 1024;
    private static final int FRAME_RATE = 25;

    private final MediaProjection mediaProjection;
    private final String videoPath;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean recording;

    public ScreenRecorderUtils(MediaProjection mediaProjection, String videoPath) {
        this.mediaProjection = mediaProjection;
        this.videoPath = videoPath;
    }

    /**
     * Starts recording; a failure leaves nothing recording.
     */
    public void start() {
        // A second start while recording, or missing inputs, returns silently.
        if (recording || mediaProjection == null || videoPath == null) {
            return;
        }
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then file, size and
            // encoder settings, then prepare.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setVideoSize(WIDTH, HEIGHT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(BIT_RATE);
            mediaRecorder.setVideoFrameRate(FRAME_RATE);
            mediaRecorder.prepare();
            // The display is created after prepare, because getSurface gives a usable surface only
            // once the recorder is prepared.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", WIDTH, HEIGHT, DPI,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
            // release cleans up whatever was created before the failure; recording is still false,
            // so stop is not called.
            release();
        }
    }

    /**
     * Stops recording and hands the file of the game gameId to the upload service.
     */
    public void stopRecord(int gameId) {
        // Read before release, which resets the flag.
        boolean recorded = recording;
        release();
        if (recorded && new File(videoPath).exists()) {
            PreferencesUtils.getEditor("video_info_file").putString(String.valueOf(gameId), videoPath).apply();
            EventProxy.post(new NormalMessageEvent("update_video_list", String.valueOf(gameId)));
        }
    }

    private void release() {
        if (mediaRecorder != null) {
            try {
                // stop is called only on a started recorder. A failing stop leaves no playable
                // file, so the file is deleted and stopRecord then finds nothing to register.
                if (recording) {
                    mediaRecorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new File(videoPath).delete();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        recording = false;
    }
}
