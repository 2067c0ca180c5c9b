/*
 * Runs a callback repeatedly on a Timer and hands each run to the handler from
 * AppContextHolder.mainHandler(). schedule cancels any earlier timer first, so each instance has
 * at most one active schedule. cancel stops both the timer and the task and clears them so the
 * next schedule creates fresh ones.
 */
package sdk.core.platform.service.common.lifecycle;

import java.util.Timer;
import java.util.TimerTask;

import sdk.core.platform.service.common.util.AppContextHolder;

public class PayManager {
    public Timer timer;
    public TimerTask timerTask;

    public void schedule(long j, long j2, final Runnable runnable) {
        // Cancelling first is needed because a cancelled Timer or TimerTask cannot be scheduled
        // again; cancel nulls both, so new ones are made below.
        cancel();
        if (this.timer == null) {
            this.timer = new Timer();
        }
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    Runnable callback = runnable;
                    if (callback != null) {
                        PayManager.dispatch(PayManager.this, callback);
                    }
                }
            };
        }
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // j is the initial delay and j2 the period between runs, both in milliseconds, as
            // Timer.schedule defines them.
            timer2.schedule(this.timerTask, j, j2);
        }
    }

    public void cancel() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
        }
        TimerTask timerTask2 = this.timerTask;
        if (timerTask2 != null) {
            timerTask2.cancel();
            this.timerTask = null;
        }
    }

    public static void dispatch(PayManager payManager, Runnable runnable) {
        payManager.postToMain(runnable);
    }

    /**
     * The timer thread does not run the callback itself; it posts it, so callback code runs on the
     * handler's thread.
     */
    public final void postToMain(final Runnable runnable) {
        AppContextHolder.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                Runnable callback = runnable;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
