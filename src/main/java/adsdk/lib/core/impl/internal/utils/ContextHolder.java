/*
 * Hands out the process-wide context kept by AppContextHolder, so this package reads it through
 * one call.
 */
package adsdk.lib.core.impl.internal.utils;

import android.content.Context;

import adsdk.core.core.core.core.utils.AppContextHolder;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
