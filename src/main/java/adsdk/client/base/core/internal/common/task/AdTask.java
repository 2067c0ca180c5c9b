package adsdk.client.base.core.internal.common.task;

/** A named piece of background work that may fail. */
public abstract class AdTask {
    public final String name;
    public final String sub;

    public AdTask(String name, String sub) {
        this.name = name;
        this.sub = sub;
    }

    public abstract void run() throws Exception;
}
