package app.ad.mimo.support.core.util;

/**
 * The ad support layer's debug switch; while it is on, its log writes debug lines too.
 */
public final class DebugConfig {
    public static volatile boolean debugEnabled;

    private DebugConfig() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
