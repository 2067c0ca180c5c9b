/*
 * Registers one service for lookup through the ServiceRegistry interface: an ExitServiceImpl
 * instance stored at key 0 of a SparseArray, which is filed in the shared map under the
 * AdBannerView interface class.
 */
package com.zaldara;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.services.api.registry.ServiceRegistry;
import app.core.services.api.registry.service.AdBannerView;
import app.ui.feature.service.ExitServiceImpl;

public final class ModuleRegistry implements ServiceRegistry {
    /**
     * Filled once by the static initializer, and providers() returns this same mutable instance,
     * so entries that callers add or remove are visible to all later callers.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        {
            SparseArray<Object> map = new SparseArray<>();
            map.put(0, new ExitServiceImpl());
            providers.put(AdBannerView.class, map);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        return providers;
    }
}
