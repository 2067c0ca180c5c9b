package AdLoadCallback2.sdk.ad.core.internal.common;

/**
 * Digest of a signed query, as lower-case text ("" on error).
 */
public final class CommandSender {
    public static String encode(String source) {
        return AdLoadCallback2.sdk.core.impl.internal.util.CommandSender.container(source);
    }
}
