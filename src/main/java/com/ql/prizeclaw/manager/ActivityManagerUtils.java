package com.ql.prizeclaw.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open screens. Screens add themselves when created and remove themselves when
 * destroyed; the top of the stack is the newest screen.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest open screen, or null when none is open.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open screen.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Finishes every screen whose class name contains none of the given parts.
     */
    public void finishActivitiesExcept(String[] keptNameParts) {
        List<Activity> finished = new ArrayList<>();
        for (Activity activity : activityStack) {
            boolean kept = false;
            for (String part : keptNameParts) {
                if (activity.getClass().getSimpleName().contains(part)) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                finished.add(activity);
            }
        }
        for (Activity activity : finished) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * Same as finishActivitiesExcept: used before the login screen is opened again.
     */
    public void finishActivities(String[] keptNameParts) {
        finishActivitiesExcept(keptNameParts);
    }

    /**
     * Same as finishAllExcept, under the name the shell's screens call.
     */
    public void finishOthersExcept(Class<?> keptClass) {
        finishAllExcept(keptClass);
    }

    /**
     * Finishes every screen that is not of the given class.
     */
    public void finishAllExcept(Class<?> keptClass) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() != keptClass) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
