package app.ui.core.common.tools;

import base.common.module.support.tools.PrefUtils;

/**
 * The notice screens' settings, kept in a named preferences file (see PrefUtils).
 */
public final class CommandSender extends PrefUtils {
    private CommandSender() {
    }
}
