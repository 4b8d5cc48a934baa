/*
 * Keeps one process-wide stack of live activities so they can all be closed at once. The single
 * instance is created lazily on the first getAppManager call. Entries stay in the stack until they
 * are removed or until finishAllActivity clears it.
 */
package com.torvalin.service;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * SDK页面栈：BaseActivity在onCreate中入栈、onDestroy中出栈
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束栈中所有页面
     */
    public void finishAllActivity() {
        // Loops over a copy so that removals made while pages finish cannot change the stack
        // during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
