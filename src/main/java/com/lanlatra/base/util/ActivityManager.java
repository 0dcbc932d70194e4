package com.lanlatra.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 * <p>
 * Activities add themselves when created and remove themselves when destroyed (BaseActivity
 * does both), so the stack holds the activities that are alive, oldest first.
 */
public class ActivityManager {
    /**
     * volatile makes the double-checked lock publish a fully built instance.
     */
    private static volatile ActivityManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so each activity appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除 Activity（不会 finish）
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束除 cls 以外的所有 Activity
     */
    public synchronized void finishOutActivity(Class<?> cls) {
        // Iterates over a copy because entries are removed inside the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The classes must match exactly, so subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                activityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public synchronized void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        // The list is cleared first. Activities that remove themselves later find nothing left to
        // remove.
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
