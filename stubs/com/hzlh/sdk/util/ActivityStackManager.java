// Stand-in for the maker's base SDK class com.hzlh.sdk.util.ActivityStackManager (the SDK is not
// published). The stack of living activities (BaseApp and BaseActivity push and remove them).
package com.hzlh.sdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final Stack<Activity> stack = new Stack<>();

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !stack.contains(activity)) {
            stack.push(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    public synchronized boolean hasActivity(Activity activity) {
        return activity != null && stack.contains(activity);
    }

    /** The activity on top of the stack, or null. */
    public synchronized Activity getCurrentActivity() {
        return stack.isEmpty() ? null : stack.peek();
    }

    /** Finishes every activity of the given class. */
    public void popSingleActivity(Class<?> cls) {
        for (Activity a : snapshot()) {
            if (a.getClass().equals(cls)) {
                finish(a);
            }
        }
    }

    /** Finishes every activity except those of the given class. */
    public void popOtherActivity(Class<?> cls) {
        for (Activity a : snapshot()) {
            if (!a.getClass().equals(cls)) {
                finish(a);
            }
        }
    }

    /** Finishes every activity. */
    public void popAllActivity() {
        for (Activity a : snapshot()) {
            finish(a);
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(stack);
    }

    private void finish(Activity a) {
        removeActivity(a);
        if (!a.isFinishing()) {
            a.finish();
        }
    }
}
