/*
 * Holds a registry that maps a service type to instances keyed by integer index; its only entry is
 * an AdListener at index 0 under HttpResponse.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.analytics.AdListener;
import app.sdk.core.service.registry.ServiceProvider;
import app.sdk.core.service.registry.model.HttpResponse;

public final class ServiceRegistry implements ServiceProvider {
    /**
     * Filled once by the static block; getServices returns this same shared map, so any change a
     * caller makes is seen by every caller.
     */
    public static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> httpResponses = new SparseArray<>();
        AdListener httpResponse = new AdListener();
        httpResponses.put(0, httpResponse);
        services.put(HttpResponse.class, httpResponses);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
