package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The floating ball's stored settings: its position, whether the player has taken it away and whether they have
 * already answered the question asked then, and whether its guide may show again.
 */
public class FloatPositionUtils {
    private static final String FILE = "gc_float";

    public static void savePosition(Context context, MiFloatPosition position) {
        prefs(context).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    /** The stored position; the first time, the left edge a quarter down the page. */
    public static MiFloatPosition getPosition(Context context, int pageHeight) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(prefs(context).getInt("x", 0));
        position.setY(prefs(context).getInt("y", pageHeight / 4));
        return position;
    }

    public static boolean isHidden(Context context) {
        return prefs(context).getBoolean("hidden", false);
    }

    public static void setHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean("hidden", hidden).apply();
    }

    public static boolean isHideConfirmed(Context context) {
        return prefs(context).getBoolean("hide_confirmed", false);
    }

    public static void setHideConfirmed(Context context) {
        prefs(context).edit().putBoolean("hide_confirmed", true).apply();
    }

    /** Whether the player asked not to see the ball's guide again. */
    public static boolean isGuideOff(Context context) {
        return prefs(context).getBoolean("guide_off", false);
    }

    public static void setGuideOff(Context context) {
        prefs(context).edit().putBoolean("guide_off", true).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
