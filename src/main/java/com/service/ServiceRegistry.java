/*
 * Keeps one static map from a service class to a SparseArray of implementations keyed by int. The
 * map is filled once at class load with a single PlaceholderStub under key 0 for LoaderService,
 * and getRegistry returns that same map.
 */
package com.service;

import android.util.SparseArray;

import java.util.HashMap;

import app.image.loader.module.LoaderModule;
import core.runtime.service.registry.api.PlaceholderStub;
import core.runtime.service.registry.api.core.LoaderService;

final public class ServiceRegistry implements PlaceholderStub {

    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<Class, SparseArray<Object>>();

    static {
        SparseArray<Object> map;

        map = new SparseArray<Object>();
        map.put(0, new app.image.loader.module.PlaceholderStub());
         registry.put(LoaderService.class, map);


    }

    @Override
    public  HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

}
