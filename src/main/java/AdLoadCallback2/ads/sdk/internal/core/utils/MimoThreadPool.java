package AdLoadCallback2.ads.sdk.internal.core.utils;

/**
 * Runs the template controller's view work on the main thread (at once when already there).
 */
public final class MimoThreadPool {
    public static void execute(Runnable task) {
        misadex.core.impl.internal.base.utils.AdListener.post(task);
    }
}
