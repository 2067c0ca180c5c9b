/*
 * Records the latest lifecycle state of every activity, grouped by task id, and tracks the hash of
 * one activity that replaced a stopped one. Each lifecycle callback writes its numeric state into
 * the task's LinkedHashMap, keyed by the activity's hashCode. onActivityDestroyed either marks the
 * entry with state 6 (configuration change) or removes it. onActivityCreated reads the task's last
 * inserted entry to decide whether to drop a state-6 entry or to remember the new activity's hash.
 * The maps have no locking; they depend on lifecycle callbacks arriving on the main thread.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 状态值: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 因配置变化而销毁
 */
public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {

    public volatile static ActivityStateTracker instance;
    /**
     * Task id to (activity hashCode to state). Putting a key that is already present keeps its
     * original insertion position, so insertion order reflects when each activity was first
     * recorded, not when it last changed.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskActivityStates =
        new SparseArray<>();
    /**
     * Zero means no activity is tracked. The value is set in onActivityCreated and reset when that
     * same activity is destroyed.
     */
    public int currentActivityHash;

    /**
     * Never returns null; it creates and stores an empty map for a new task id. Emptied maps stay
     * in the SparseArray.
     */
    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> activityStates = taskActivityStates.get(activity.getTaskId());
        if (activityStates == null) {
            activityStates = new LinkedHashMap<>();
            taskActivityStates.put(activity.getTaskId(), activityStates);
        }
        return activityStates;
    }

    private void recordState(Activity activity, int state) {
        LinkedHashMap<Integer, Integer> activityStates = getTaskStates(activity);
        activityStates.put(activity.hashCode(), state);
    }

    private void recordEvent(Activity activity, String event) {

    }

    /**
     * Double-checked locking; the volatile field keeps a half-constructed instance from being seen
     * by another thread.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the whole map, so the cost is linear in the task's activity count. It returns the
     * entry inserted earliest among those still present last in order, or null for an empty task.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        LinkedHashMap<Integer, Integer> activityStates = getTaskStates(activity);
        Map.Entry<Integer, Integer> lastEntry = null;
        for (Map.Entry<Integer, Integer> entry : activityStates.entrySet()) {
            lastEntry = entry;
        }
        return lastEntry;
    }

    public int getCurrentActivityHash() {
        return currentActivityHash;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Map.Entry<Integer, Integer> lastEntry = getLastState(activity);
        if (lastEntry != null) {
            // Example: activity A is rotated, so A's hash is marked 6 at destroy. The new instance
            // is created, finds A's stale entry last, and removes it before recording its own hash
            // with state 1.
            if (lastEntry.getValue() == 6) {
                LinkedHashMap<Integer, Integer> activityStates = getTaskStates(activity);
                activityStates.remove(lastEntry.getKey());
            } else if (lastEntry.getValue() == 5) {
                // The previous activity in the task has stopped, so this newly created activity
                // becomes the current one.
                currentActivityHash = activity.hashCode();
            }
        }
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 21));
        recordState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 31));
        recordState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 47));
        recordState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 135));
        recordState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 154));
        recordState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration change keeps a state-6 marker for onActivityCreated to clean up; a real
        // finish drops the entry immediately.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            LinkedHashMap<Integer, Integer> activityStates = getTaskStates(activity);
            activityStates.remove(activity.hashCode());
        }
        // Runs in both branches, so the current hash is cleared whatever the reason for
        // destruction.
        if (activity.hashCode() == currentActivityHash) {
            currentActivityHash = 0;
        }
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 247));
    }
}
