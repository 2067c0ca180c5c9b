package app.cache.core.base.util;

import base.common.module.support.tools.PrefUtils;

/**
 * The pay dialog's settings, kept in a named preferences file.
 */
public final class CommandSender {
    private CommandSender() {
    }

    public static int getConfigInt(String file, String key, int def) {
        return PrefUtils.getInt(file, key, def);
    }
}
