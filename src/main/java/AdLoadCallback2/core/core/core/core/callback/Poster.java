package AdLoadCallback2.core.core.core.core.callback;

/** Runs the native-ad loader's callbacks on the main thread. */
public final class Poster {
    public static void post(Runnable task) {
        misadex.core.impl.internal.base.utils.AdListener.post(task);
    }
}
