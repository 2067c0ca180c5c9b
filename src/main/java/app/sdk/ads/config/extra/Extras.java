package app.sdk.ads.config.extra;

import java.util.HashMap;

/**
 * Extra parameters sent with the attribution report: those of the deeplink that opened the game (null before).
 */
public final class Extras {
    private static final Extras INSTANCE = new Extras();
    public volatile HashMap<String, String> extras;

    public static Extras getInstance() {
        return INSTANCE;
    }
}
