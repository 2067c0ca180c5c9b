package ad.sdk.common.lib.log;

/**
 * The native banner view's log (the layer's log).
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        sdk.core.common.base.util.Logger2.log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        sdk.core.common.base.util.Logger2.logInfo(tag, msg);
    }

    public static void logError(String tag, String msg) {
        sdk.core.common.base.util.Logger2.logError(tag, msg);
    }
}
