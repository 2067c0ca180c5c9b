package ad.sdk.common.lib.log;

/**
 * The template views' log (the layer's log); the other template packages' Logger2 extend it.
 */
public class Logger2 {
    protected Logger2() {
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
