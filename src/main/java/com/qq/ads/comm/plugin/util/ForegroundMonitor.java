/*
 * Tracks whether the app is in the foreground by watching activity lifecycle callbacks, and
 * notifies registered listeners when that changes. One process-wide instance from Holder records
 * the hash of the last started or resumed activity; a zero hash means no visible activity, so the
 * next start or resume fires a foreground event, and stopping the tracked activity fires a
 * background event. List changes and both dispatch loops run inside ThreadUtil.post runnables, and
 * a listener that returns true from a callback is dropped. register must be given the Application
 * for events to flow, and its context also serves the first isForeground check.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {
    public static class Holder {
        public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return Holder.INSTANCE;
        }
    }


    public static ForegroundMonitor getInstance() {
        return Holder.getInstance();
    }

    /**
     * Changed only in runnables handed to ThreadUtil; a listener already present is not added
     * twice.
     */
    public final List<Listener> listeners = new ArrayList<>();
    /**
     * Volatile so isForeground sees what the dispatch methods write; starts UNKNOWN until a
     * lifecycle event or the first isForeground call sets it.
     */
    public volatile int state = State.UNKNOWN;
    /**
     * Hash of the activity treated as visible, or 0 when there is none.
     */
    public int activityHash;
    public Context context;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts while the hash is 0, so the hash becomes A's and foreground is
            // dispatched; B then starts and the hash becomes B's without a dispatch.
            int hash = activityHash;
            activityHash = activity != null ? activity.hashCode() : hash;
            if (hash == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int hash = activityHash;
            if (activity != null) {
                activityHash = activity.hashCode();
            }
            if (hash == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only fills an empty hash and never dispatches, so a later stop of that activity can
            // still fire the background event.
            if (activityHash == 0 && activity != null) {
                activityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Continuing the example, A stopping after B started matches nothing; only B stopping
            // clears the hash and dispatches background.
            if (activity != null && activity.hashCode() == activityHash) {
                activityHash = 0;
                dispatchBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public ForegroundMonitor() {
    }

    /**
     * 监听App处于前后台状态，仅当传入Application时注册生命周期回调
     */
    public void register(Context context) {
        // The context is kept even when it is not an Application, since isForeground needs it; in
        // that case this call registers no callbacks.
        this.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 将需要监听的对象加入监听器队列
     */
    public void addListener(final Listener listener) {
        if (listener == null) {
            return;
        }

        // Added on the ThreadUtil side, so the listener may not be in the list yet when this
        // method returns.
        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }

            }
        });
    }

    /**
     * 将需要监听的对象加入监听器队列，并设置超时时间，超时后移除并回调。
     * 不在前台时不加入，返回false
     */
    public boolean addTimedListener(final TimedListener listener) {
        // Refuses when not in the foreground; this may run the lazy state check.
        if (!isForeground()) {
            return false;
        }
        addListener(listener);
        // Timeout in milliseconds comes from config and defaults to 2000.
        long timeout = AppContextHolder.getInstance().getUrlResolver().getInt(
                Base64DecryptUtils.decrypt(new byte[]{},
                        230), 2000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The removal is only posted, so the check below sees the list as it stands;
                // onTimeout fires only if the listener is still there, not if a callback already
                // returned true and dropped it.
                removeListener(listener);
                if (listeners.contains(listener)) {
                    listener.onTimeout();
                }
            }
        }, timeout);
        return true;
    }

    /**
     * 需要移除的监听对象，注意移除的对象不会收到任何回调
     */
    public void removeListener(final Listener listener) {
        if (listener == null) {
            return;
        }

        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                listeners.remove(listener);
            }
        });
    }

    /**
     * 判断当前的APP是否运行在前台
     */
    public boolean isForeground() {
        // Asks DeviceUtils only while UNKNOWN; after any lifecycle dispatch the stored state
        // answers.
        if (state == State.UNKNOWN) {
            state = DeviceUtils.isRunningInForeground(context) ? State.FOREGROUND : State.BACKGROUND;
        }
        return state == State.FOREGROUND;
    }

    private void dispatchForeground() {
        // State changes at once, while listener callbacks run later in the posted runnable.
        state = State.FOREGROUND;
        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                // Iterator.remove drops a listener that returned true without breaking the loop.
                for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().onForeground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void dispatchBackground() {
        // Same as dispatchForeground, but calls onBackground.
        state = State.BACKGROUND;
        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().onBackground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }


    public interface Listener {
        /**
         * 监听到APP切换到前台的回调
         *
         * @return 返回True之后 将从监听者列表移除 返回False 会一直监听前后台状态 所以请注意谨慎返回
         */
        public boolean onForeground();

        /**
         * 监听到APP切换到后台的回调
         *
         * @return 返回True之后 将从监听者列表移除 返回False 会一直监听前后台状态 所以请注意谨慎返回
         */
        public boolean onBackground();
    }

    public interface TimedListener extends Listener {
        /**
         * 监听器达到过期时间回调
         */
        public void onTimeout();
    }

    /**
     * Plain int codes; nothing in this class sets state back to UNKNOWN once it has changed.
     */
    public static class State {
        public static int UNKNOWN = -1;
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
    }
}
