package com.ql.prizeclaw.util;

import android.annotation.TargetApi;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.ql.prizeclaw.event.NormalMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Records the game room's screen into an MP4 file (720 x 1280, H.264). finishRecord keeps the
 * file for the upload service: the "video" preferences map the game's crid to the file, and
 * code 6000075 tells UploadRecordService.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    private final MediaProjection mediaProjection;
    private final String path;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean recording;

    public ScreenRecorder(MediaProjection mediaProjection, String path) {
        this.mediaProjection = mediaProjection;
        this.path = path;
    }

    /**
     * Starts recording; without a projection, or when the recorder fails, nothing is recorded.
     */
    public void start() {
        if (mediaProjection == null) {
            return;
        }
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setVideoSize(WIDTH, HEIGHT);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(25);
            mediaRecorder.prepare();
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", WIDTH, HEIGHT, 1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            release();
        }
    }

    /**
     * Stops recording and hands the file of game crid to the upload service.
     */
    public void finishRecord(int crid) {
        boolean recorded = recording;
        release();
        if (recorded && new File(path).exists()) {
            PrefsUtil.getEditor("video").putString(String.valueOf(crid), path).apply();
            NormalMessageEvent event = new NormalMessageEvent();
            event.setCode(6000075);
            EventBus.getDefault().post(event);
        }
    }

    private void release() {
        if (mediaRecorder != null) {
            try {
                if (recording) {
                    mediaRecorder.stop();
                }
            } catch (RuntimeException e) {
                // nothing was written
                new File(path).delete();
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
