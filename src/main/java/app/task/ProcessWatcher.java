package app.task;

import java.util.concurrent.ScheduledFuture;

/**
 * Watches the login while it runs; once stopped it ends its repeated runs.
 */
public class ProcessWatcher implements Runnable {
    private volatile boolean stopped;
    private ScheduledFuture<?> future;
    private int runs;

    public void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void run() {
        runs++;
        if (stopped && future != null) {
            future.cancel(false);
        }
    }

    public int getRuns() {
        return runs;
    }
}
