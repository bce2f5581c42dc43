package com.valneza.rondourphone.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, oldest first. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> mActivities = new Stack<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static boolean isTopActivity(Class<?> clazz) {
        Activity top = INSTANCE.lastElement();
        return top != null && top.getClass() == clazz;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every activity and empties the stack.
     */
    public synchronized void removeAll() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }

    /**
     * The top activity, or null when the stack is empty.
     */
    public synchronized Activity lastElement() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    public synchronized boolean haveClass(Class<?> clazz) {
        return getActivity(clazz) != null;
    }

    public synchronized Activity getActivity(Class<?> clazz) {
        for (Activity activity : mActivities) {
            if (activity.getClass() == clazz) {
                return activity;
            }
        }
        return null;
    }

    public synchronized int size() {
        return mActivities.size();
    }
}
