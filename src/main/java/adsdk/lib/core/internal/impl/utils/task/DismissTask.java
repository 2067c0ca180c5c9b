package adsdk.lib.core.internal.impl.utils.task;

import android.util.Log;

/** A named task for a handler; a failure is logged, not thrown. */
public abstract class DismissTask implements Runnable {
    private final String name;
    private final String sub;

    public DismissTask(String name, String sub) {
        this.name = name;
        this.sub = sub;
    }

    public abstract void execute() throws Exception;

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            Log.w(name, sub + " failed", e);
        }
    }
}
