package app.sdk.core.service.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A service registry: each service interface with its implementations by index (0 the default).
 */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getServices();
}
