/*
 * One eagerly created registry holds a plain list of screens, kept by add and remove. The two
 * finish methods walk a copy, so a remove during the walk cannot break the iteration.
 */
package com.ql.prizeclaw.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The old line's open screens (BaseActivity adds each in onCreate and removes it in onDestroy).
 */
public class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // There is no duplicate check: a screen added twice needs two removes.
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishAllExcept(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so a subclass of keep is finished too.
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }
}
