/*
 * Tracks open screens in a stack so they can be finished from anywhere; BaseActivity pushes in
 * onCreate and removes in onDestroy.
 */
package com.dallavan.hospitalch.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens, the newest on top.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the instance wherever it sits, not just on top; this does nothing when
        // finishActivity has already popped it.
        activities.remove(activity);
    }

    /**
     * Closes the screen on top.
     */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    public void finishCurrentActivity() {
        finishActivity();
    }

    public void finishAllActivity() {
        // Terminates because each finishActivity call pops one entry.
        while (!activities.isEmpty()) {
            finishActivity();
        }
    }
}
