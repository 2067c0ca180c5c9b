/*
 * Registers one service for lookup through the ServiceRegistry interface: a SimServiceImpl
 * instance stored at key 0 of a SparseArray, which is filed in the shared map under the SimService
 * interface class.
 */
package com.welnovan;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.services.api.registry.ServiceRegistry;
import app.sim.service.SimServiceImpl;
import app.core.services.api.registry.service.SimService;

public final class ExtensionRegistry implements ServiceRegistry {
    /**
     * Filled once when the class loads, and providers() returns this same instance, so a change
     * made by any caller is seen by every later caller.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        {
            SparseArray<Object> map = new SparseArray<>();
            map.put(0, new SimServiceImpl());
            providers.put(SimService.class, map);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        return providers;
    }
}
