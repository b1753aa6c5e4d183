package com.ql.prizeclaw.commen.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the live activities in the order they were created. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy.
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;

    private final Stack<Activity> activities = new Stack<>();

    private ActivityManagerUtils() {
    }

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity that is not an instance of the given class.
     */
    public void finishOthersExcept(Class<?> keep) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(keep)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity, which closes the app's screens.
     */
    public void exitApp() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
