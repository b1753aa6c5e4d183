package com.ql.prizeclaw.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the device's screen capture, which the host (Robolectric) lacks: the system's capture
 * screen answers as the user's tap on 立即开始 does (-Dcapture=refuse: as a user who refuses), the
 * capture is let run as a device lets it for the app's target SDK, and the encoder ({@link Encoder})
 * writes the recording's file.
 */
public final class ScreenCapture {

    /** MEDIA_PROJECTION_REQUIRES_CALLBACK: on a device only from target SDK 34; the app targets 28. */
    private static final long MEDIA_PROJECTION_REQUIRES_CALLBACK = 269849258L;

    private ScreenCapture() {
    }

    /** The app's behaviour changes as a device sets them for its target SDK. */
    static void install() {
        android.app.AppCompatCallbacks.install(new long[]{MEDIA_PROJECTION_REQUIRES_CALLBACK}, new long[0]);
    }

    /**
     * Answers request when it asks for the capture screen: RESULT_OK with a projection, as the
     * system does, or RESULT_CANCELED with -Dcapture=refuse. False for any other screen.
     */
    static boolean answer(Activity requester, Intent request) {
        Intent capture = ((MediaProjectionManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        if (!capture.getComponent().equals(request.getComponent())) {
            return false;
        }
        if ("refuse".equals(System.getProperty("capture"))) {
            shadowOf(requester).receiveResult(request, Activity.RESULT_CANCELED, null);
            return true;
        }
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "IMediaProjection (host)";
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                    }
                });
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        shadowOf(requester).receiveResult(request, Activity.RESULT_OK, new Intent().putExtras(extras));
        return true;
    }

    /**
     * The device's encoder behind MediaRecorder: a stopped recording leaves a small MP4 file at its
     * output path (set in robolectric.properties as a shadow).
     */
    @Implements(MediaRecorder.class)
    public static class Encoder extends ShadowMediaRecorder {

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            if (getOutputPath() != null) {
                try {
                    Files.write(Paths.get(getOutputPath()), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
