package com.qq.e.comm.plugin.feature;

import android.content.Context;

/** Stand-in for the outside ad engine's feature switches: none is set, so each gives its default (off by key). */
public class FeatureSwitch {
    public static boolean isEnabled(boolean def) {
        return def;
    }

    public static boolean isEnabled(String key, Context context, String posId) {
        return false;
    }
}
