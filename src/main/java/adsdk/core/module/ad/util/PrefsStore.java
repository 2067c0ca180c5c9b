package adsdk.core.module.ad.util;

import adsdk.core.core.core.core.utils.AdConfigParser;

/** The game module's preferences: the SDK's preferences store, under the module's name. */
public final class PrefsStore {
    private static final String NAME = "mimo_game_module";

    private PrefsStore() {
    }

    public static int getInt(String key, int defaultValue) {
        return new AdConfigParser(NAME).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        new AdConfigParser(NAME).putInt(key, value);
    }
}
