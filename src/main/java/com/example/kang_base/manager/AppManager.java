/*
 * Process-wide registry of live activities, held in one eagerly created instance. Screens register
 * through addActivity and leave through finishActivity. finishAllActivity finishes whatever is
 * still registered, and AppExit does that before killing the process.
 */
package com.example.kang_base.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Called from onDestroy: removes the activity without finishing it again.
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so the stack can change during the loop, for example through
        // finishActivity, without breaking it.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    public boolean isHasClass(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Exact class match: a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void AppExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
