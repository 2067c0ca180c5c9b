package app.ad.plugin.core.util;

/**
 * Builds the address the plugin ad dialog opens for an ad.
 */
public final class CommandSender {
    private CommandSender() {
    }

    public static String buildUrl(String prefix, String adId, String extra) {
        return prefix + adId + extra;
    }
}
