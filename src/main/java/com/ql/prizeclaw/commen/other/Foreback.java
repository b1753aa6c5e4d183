package com.ql.prizeclaw.commen.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners when the app goes to the background (its last started activity stops) and
 * when it comes back to the foreground (an activity starts while none was started). Register the
 * Application once, then add listeners.
 */
public class Foreback implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onApplicationEnterForeground(Activity activity);

        void onApplicationEnterBackground(Activity activity);
    }

    private static final Foreback instance = new Foreback();

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Activities started and not yet stopped.
     */
    private int startedCount;

    /**
     * True while no activity is started. It starts true, so the launch counts as entering the
     * foreground.
     */
    private boolean background = true;

    private Foreback() {
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static void register(Listener listener) {
        instance.listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && background) {
            background = false;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onApplicationEnterForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // An activity stopped only to be recreated (e.g. on rotation) does not send the app to
        // the background.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            background = true;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onApplicationEnterBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
