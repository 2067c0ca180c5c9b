/*
 * Stand-in for the system ad service's shared disk cache, which the ad SDK asks over a proxy to keep or give back
 * an ad asset. This machine has no such service: every call answers the error code NO_SERVICE.
 */
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public static final int NO_SERVICE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Asks the service to keep the asset under the key: 0 when kept. */
    public int a(String key) {
        return NO_SERVICE;
    }

    /** Asks the service for the asset under the key: 0 when found. */
    public int b(String key) {
        return NO_SERVICE;
    }
}
