package app.task;

import java.util.concurrent.ScheduledFuture;

/**
 * Run again and again until the work it waits for is finished: then it calls its callback once and stops.
 */
public class PollingTask implements Runnable {
    private volatile boolean finished;
    private ScheduledFuture<?> future;
    private Callback callback;
    private boolean called;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!finished || called) {
            return;
        }
        called = true;
        if (callback != null) {
            callback.onFinished();
        }
        if (future != null) {
            future.cancel(false);
        }
    }
}
