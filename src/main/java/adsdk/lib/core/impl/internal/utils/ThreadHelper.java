/*
 * Gives this package one name for BackgroundExecutor's executor; the static final field holds that
 * same executor, read once when the class is initialised.
 */
package adsdk.lib.core.impl.internal.utils;

import java.util.concurrent.Executor;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/** The SDK's background pool. */
public final class ThreadHelper {
    public static final Executor executor = BackgroundExecutor.executor;

    private ThreadHelper() {
    }
}
